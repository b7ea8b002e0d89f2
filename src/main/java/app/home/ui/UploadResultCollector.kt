package app.home.ui

import android.app.AlertDialog
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.welratro.ui.AIImageFile
import app.welratro.ui.showGeneratedImages
import app.welratro.ui.showGenerationFailed
import app.home.CommentUiState
import app.home.HomeUiState
import app.ixdarix.IxdaRixTask
import app.startup.DialogButtonListener
import app.startup.ProtocolLinkSpan
import app.tracking.AppTheme
// import app.ui.my.batteryTabTypes
// import app.ui.my.getSelectedTab
import com.dalmeren.phantombox.SplashActivity
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.search.SearchViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import kotlinx.coroutines.launch

/**
 * Runs one of several screen side effects; [kind] selects which one and
 * [collector] and [value] are its two captured inputs.
 */
internal class UploadResultCollector(
    private val kind: Int,
    private val collector: Any?,
    private val value: Any?
) {
    /**
     * Each branch casts collector and value to fixed types, so a kind paired with the wrong inputs
     * throws ClassCastException; any kind above 17 falls into the reply branch.
     */
    suspend fun invoke() = when (kind) {
        0 -> {
            // The text field is cleared only once the message is empty, not on each message
            // change.
            if ((this.collector as HomeUiState).message == "") {
                (this.value as MutableState<TextFieldValue>).value = TextFieldValue("")
            }
            Unit
        }
        1 -> {
            val viewModel = this.value as IxdaRixViewModel
            val viewModelCurrentScreen = viewModel.currentScreen
            (this.collector as String?)?.let { id ->
                if (viewModelCurrentScreen.value != "CreateRoleScreen") {
                    (AppTheme.Base64Cache.take(id) ?: "").also { base64 ->
                        viewModel.viewModelScope.launch {
                            // A missing cache entry becomes an empty string, which is still passed
                            // to loadVoice (IxdaRixTask mode 0: the saved mix of that tone id).
                            IxdaRixTask(0, viewModel, base64).run()
                        }

                        // This runs right after launching the load, not after it finishes; the
                        // screen check above keeps a repeat with the same state from loading the
                        // voice again.
                        viewModelCurrentScreen.value = "CreateRoleScreen"
                    }
                }
            }
            Unit
        }
        2 -> throw UnsupportedOperationException("UploadResultCollector kind 2: DraftsViewModel.loadDrafts stands nowhere")
/*
        2 -> {
            // Loading waits until the grid is not scrolling, so a fling does not start loads
            // mid-scroll.
            if (!(this.collector as LazyStaggeredGridState).isScrollInProgress) {
                val viewModel = this.value as DraftsViewModel
                viewModel.viewModelScope.launch {
                    viewModel.loadDrafts()
                }
            }
            Unit
        }
*/
        3 -> throw UnsupportedOperationException("UploadResultCollector kind 3: EditMineUiState.interestPreference is a list of InterestPreference, not the String this field holds")
/*
        3 -> {
            (this.value as MutableState<String>).value = (this.collector as EditMineUiState).interestPreference
            Unit
        }
*/
        4 -> throw UnsupportedOperationException("UploadResultCollector kind 4: app.ui.my.batteryTabTypes and getSelectedTab stand nowhere")
/*
        4 -> {
            // The next page is requested only when scrolling has stopped, using the tab chosen at
            // that moment.
            if (!(this.collector as LazyListState).isScrollInProgress) {
                (this.value as MyBatteryDetailsViewModel).loadNextPage(
                    batteryTabTypes[getSelectedTab()]
                )
            }
            Unit
        }
*/
        5 -> {
            (this.value as MutableIntState).intValue = (this.collector as PagerState).currentPage
            Unit
        }
        6 -> throw UnsupportedOperationException("UploadResultCollector kind 6: MyViewModel.loadUser stands nowhere")
/*
        6 -> {
            val viewModel = this.collector as MyViewModel
            // loadUser runs in a coroutine while load runs right away, so load does not wait for
            // the user data.
            viewModel.viewModelScope.launch {
                viewModel.loadUser()
            }

            viewModel.load(
                (this.value as String)
            )
            Unit
        }
*/
        7 -> throw UnsupportedOperationException("UploadResultCollector kind 7: TeenPasswordViewModel.loadPasswordState stands nowhere")
/*
        7 -> {
            val viewModel = this.collector as TeenPasswordViewModel
            val type = this.value as String
            viewModel.viewModelScope.launch {
                viewModel.loadPasswordState(type)
            }
            Unit
        }
*/
        8 -> {
            val viewModel = this.value as MySoundViewModel
            val viewModelCurrentScreen = viewModel.currentScreen
            (this.collector as String?)?.let { id ->
                if (viewModel.getSelectedVoiceId() != id) {
                    viewModel.selectVoice(
                        id)
                }
                if (viewModelCurrentScreen.value != "CreateRoleScreen") {
                    viewModelCurrentScreen.value = "CreateRoleScreen"
                }
            }
            Unit
        }
        9 -> throw UnsupportedOperationException("UploadResultCollector kind 9: SearchViewModel's state has no keyword, and SearchViewModel.search stands nowhere")
/*
        9 -> {
            val viewModel = this.collector as SearchViewModel
            val key = this.value as String
            // The keyword is written before the search is launched, so the search reads the new
            // keyword.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(keyword = key)
            viewModel.viewModelScope.launch {
                viewModel.search()
            }
            Unit
        }
*/
        10 -> throw UnsupportedOperationException("UploadResultCollector kind 10: SelectVoiceViewModel.selectedFilter is a private MutableState, not the String compared here")
/*
        10 -> {
            val viewModel = this.value as SelectVoiceViewModel
            (this.collector as String?)?.let { filter ->
                if (viewModel.selectedFilter != filter) {
                    viewModel.toggleFilter(filter)
                }
            }
            Unit
        }
*/
        11 -> {
            val activity = this.value as SplashActivity
            // A null flag counts as not agreed, so the consent dialog is shown.
            if (this.collector as Boolean? == true) {
                SplashActivity.navigateToMain(activity)
            } else {
                // Each title searched for below is six UTF-16 chars long including both brackets,
                // which is why each span ends at start + 6.
                val privacyText = "\u6b22\u8fce\u4f7f\u7528\"\u5d3d\u5728\"\uff01\u5728\u4f7f\u7528\u6211\u4eec\u7684\u670d\u52a1\u524d\uff0c\u8bf7\u60a8\u4ed4\u7ec6\u9605\u8bfb\u5e76\u540c\u610f\u6211\u4eec\u7684\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u3002\u6211\u4eec\u91cd\u89c6\u60a8\u7684\u9690\u79c1\uff0c\u5e76\u627f\u8bfa\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\u3002\u70b9\u51fb\u540c\u610f\u5373\u8868\u793a\u60a8\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u6211\u4eec\u7684\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56\u3002"

                val builder = AlertDialog.Builder(activity)
                builder.setTitle("\u9690\u79c1\u653f\u7b56")
                val text = SpannableString(privacyText)

                val dialog = builder.create().apply {
                    this.setMessage(text)
                }

                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    "\u540c\u610f",
                    DialogButtonListener(activity, dialog)
                )

                dialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    "\u4e0d\u540c\u610f",
                    DialogButtonListener(dialog, activity)
                )

                // The message TextView exists only once the dialog is shown, so the view lookup
                // and span setup must come after this call.
                dialog.show()

                val message = dialog.findViewById<TextView>(android.R.id.message)

                message?.movementMethod = LinkMovementMethod.getInstance()

                Linkify.addLinks(message!!, Linkify.ALL)

                // Make the two protocol titles clickable
                val agreementStart = privacyText.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b")
                if (agreementStart != -1) {
                    // If the title is absent from the text, no span is added and that title stays
                    // plain text.
                    text.setSpan(ProtocolLinkSpan(activity, 1), agreementStart, agreementStart + 6, 33)
                }

                val privacyStart = privacyText.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b")
                if (privacyStart != -1) {
                    text.setSpan(ProtocolLinkSpan(activity, 0), privacyStart, privacyStart + 6, 33)
                }

                // The spans were added after the text was first set, so assigning the text again
                // is what makes them take effect on screen.
                message.text = text

                // With cancel disabled, back or outside taps cannot close the dialog, so the user
                // must press one of the two buttons.
                dialog.setCancelable(false)
            }
            Unit
        }
        12 -> {
            (this.collector as AlertDialog).dismiss()
            SplashActivity.navigateToMain(this.value as SplashActivity)
            Unit
        }
        13 -> {
            val role = this.value as CreateRoleUiState?
            val viewModel = this.collector as WelraTroViewModel
            val uiState = viewModel.mutableUiState
            // The new image's number is the current list size plus one, read before the update
            // loop; with 2 images it becomes 3.
            val nextImageIndex = uiState.value.generatedImageList.size
            // The new tile is still drawing (state 1) until the images come.
            val newImageFile = listOf(AIImageFile(
                id = "1",
                url = "generated_${nextImageIndex + 1}",
                state = 1
            ))

            // Retry until no other writer changed the state between the read and the write, so no
            // concurrent update is lost.
            while (true) {
                val current = uiState.value
                val updated = current.copy(
                    generatedImageList = current.generatedImageList + newImageFile,
                    isGenerated = false,
                    remainingTimes = current.remainingTimes - 1
                )
                if (uiState.compareAndSet(current, updated)) break
            }

            // A null role or any unlisted gender code gets the same value as code 0.
            val gender = when (role?.gender) {
                0 -> "男"
                10 -> "女"
                20 -> "其他"
                else -> "男"
            }

            // The role's id, as generateAvatar takes it (CreateRoleUiState has no name).
            val modelName = role?.id ?: ""
            viewModel.generateAvatar(
                gender, modelName, false, viewModel::showGeneratedImages, viewModel::showGenerationFailed
            )
            Unit
        }
        14 -> throw UnsupportedOperationException("UploadResultCollector kind 14: the avatar crop state has no base64 field")
/*
        14 -> {
            (this.collector as String).takeIf { it.isNotEmpty() }?.let { filePath ->
                (AppTheme.Base64Cache.take(filePath) ?: "").takeIf { it.isNotEmpty() }?.let { base64 ->
                    val vm = this.value as CroppingAvatarViewModel
                    val previousBase64 = vm.cropState
                    // Only the base64 field is replaced; the retry keeps other crop fields set
                    // concurrently.
                    while (true) {
                        val prevValue = previousBase64.value
                        val newValue = prevValue.copy(base64 = base64)
                        if (previousBase64.compareAndSet(prevValue, newValue)) break
                    }
                }
            }
            // An empty path or an empty cached value leaves the crop state unchanged.
            Unit
        }
*/
        15 -> throw UnsupportedOperationException("UploadResultCollector kind 15: the background crop state has no base64 field")
/*
        15 -> {
            (this.collector as String).takeIf { it.isNotEmpty() }?.let { filePath ->
                (AppTheme.Base64Cache.take(filePath) ?: "").takeIf { it.isNotEmpty() }?.let { base64 ->
                    val vm = this.value as CroppingBgViewModel
                    val previousBase64 = vm.cropState
                    while (true) {
                        val prevValue = previousBase64.value
                        val newValue = prevValue.copy(base64 = base64)
                        if (previousBase64.compareAndSet(prevValue, newValue)) break
                    }
                }
            }
            Unit
        }
*/
        16 -> {
            val controller = this.collector as NavController
            val entry = controller.currentBackStackEntry
            // The key is removed after use, so each modeId result from the previous screen is
            // applied only once.
            entry?.savedStateHandle?.get<String>("modeId")?.let { modeId ->
                val viewModel = this.value as HomeViewModel
                // If the current page index is out of range the id is empty, and only items whose
                // id is empty would be updated.
                val workId = viewModel.uiState.pageItems.getOrNull(
                    viewModel.uiState.currentNum
                )?.id ?: ""
                val newList = viewModel.uiState.pageItems.map { item ->
                    if (item.id == workId) item.copy(modeId = modeId) else item
                }
                viewModel.setUiState(viewModel.uiState.copy(pageItems = newList))
                controller.currentBackStackEntry?.savedStateHandle?.remove<String>("modeId")
            }
            Unit
        }
        17 -> {
            // Expanding happens only when the height is above zero; zero or less leaves the
            // collapsed state as is.
            if ((this.value as MutableState<Dp>).value > 0.dp) {
                (this.collector as HomeViewModel).setCollapsed(false)
            }
            Unit
        }
        else -> throw UnsupportedOperationException("UploadResultCollector kinds above 17: CommentUiState(pageAgentId, authorId, authorAvatarUrl, editTime, replyUserId) stands nowhere")
/*
        else -> {
            val viewModel = this.collector as HomeViewModel
            val id = this.value as String
            // Placeholder replies appended to the comment with the given id
            val replies = listOf(CommentUiState(
                id = "11",
                pageAgentId = id,
                authorId = "分段",
                authorAvatarUrl = "http://media.example:9003/avatar002.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "12",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar001.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "13",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar001.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "14",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar001.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "15",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar001.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "16",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar002.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "17",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar001.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "18",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar003.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "19",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar001.jpg",
                editTime = "7/30",
                replyUserId = 0
            ), CommentUiState(
                id = "20",
                pageAgentId = id,
                authorId = "高发",
                authorAvatarUrl = "http://media.example:9003/avatar003.jpg",
                editTime = "7/30",
                replyUserId = 0
            ))

            // Replies are appended to existing children, and a null child list becomes the reply
            // list; each call appends again without removing repeated ids.
            if (replies.isNotEmpty()) {
                val uiState = viewModel.uiState
                val commentItems = viewModel.uiState.commentItems.map { item ->
                    if (item.id == id) {
                        val children = item.children
                        if (children == null) {
                            item.copy(children = replies)
                        } else {
                            item.copy(children = children + replies)
                        }
                    } else item
                }
                // Other comment items keep their instances; only the matching item is copied.
                viewModel.setUiState(uiState.copy(commentItems = commentItems))
            }
            Unit
        }
*/
    }
}
