package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Immutable snapshot of the home screen. Only showIntroduceDialog, editor, expandEditingArea and
 * isVoiceInput have defaults, so every other field must be passed when it is built. The list
 * fields are typed List<*>, so their element types are not checked here.
 */
data class HomeUiState(
    val primaryColor: Color,
    val messageImage: String,
    val message: String,
    val backtrackMessage: String,
    val textFieldValue: TextFieldValue,
    val isImmersive: Boolean,
    val showIntroduceDialog: Boolean = false,
    val showRecommend: Boolean,
    val showVoice: Boolean,
    val showAgentModeSelection: Boolean,
    val showAgentModeSelectionHint: Boolean,
    val editor: Boolean = false,
    val expandEditingArea: Boolean = false,
    val inputHeight: Int,
    val showFullIntroduce: Boolean,
    val isRefreshing: Boolean,
    val introduceUiState: IntroduceUiState,
    val hasTopCenter: Boolean,
    val isTeenagerMode: Boolean,
    val expandTools: Boolean,
    val isVoiceInput: Boolean = false,
    val isLoading: Boolean,
    val currentPage: Int,
    val currentNum: Int,
    val hasMoreData: Boolean,
    val pageItems: List<*>,
    val isChatHistoryLoading: Boolean,
    val commentItems: List<*>,
    val replyInspirationList: List<*>,
    val isShowingAiReply: Boolean,
    val currentStep: Int,
    val interestPreferences: List<*>,
    val interestGender: String,
    val interestAgeRange: String,
    val interestPreferenceList: List<*>,
    val showRewriteDialog: Boolean,
    val rewriteMessageId: String,
    val rewriteContent: String,
    val rewriteCount: Int,
    val rewriteBatchCount: Int,
    val isRequesting: Boolean,
    val emptyShow: Boolean,
    val lastWorkID: String,
    val lastScore: Double,
)
