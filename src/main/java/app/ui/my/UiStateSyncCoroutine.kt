package app.ui.my

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dalmeren.phantombox.screens.my.AccountSettingsUiState
import com.dalmeren.phantombox.screens.my.DeleteAccountUiState
import com.dalmeren.phantombox.screens.my.FeedbackUiState
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsUiState

import app.norveno.screen.NorvenoUiState

// Copies one field of the current UI state into the target state; stepIndex picks which screen's state is read.
class UiStateSyncCoroutine(
    private val stepIndex: Int,
    private val uiState: State<Any?>,
    private val target: MutableState<Any?>
) {
    /**
     * Each cast throws if uiState holds another type than the index expects. Any index outside 0
     * to 4, negatives included, reads NorvenoUiState.
     */
    fun run() {
        when (stepIndex) {
            0 -> target.value = (uiState.value as AccountSettingsUiState).oldSecondTimes
            1 -> target.value = (uiState.value as AccountSettingsUiState).newSecondTimes
            2 -> target.value = (uiState.value as DeleteAccountUiState).isAgreed
            3 -> target.value = (uiState.value as FeedbackUiState).content
            4 -> target.value = (uiState.value as MyBatteryDetailsUiState).noteList
            else -> target.value = (uiState.value as NorvenoUiState).let {
                // True only when the name and ID number hold non-whitespace text and both card
                // images are set.
                it.name.isNotBlank() &&
                    (uiState.value as NorvenoUiState).idCardNumber.isNotBlank() &&
                    (uiState.value as NorvenoUiState).idCardFront != null &&
                    (uiState.value as NorvenoUiState).idCardBack != null
            }
        }
    }
}
