/*
 * Runs one suspending screen action chosen by kind. Each branch casts model, input, context and
 * target to the types it needs. Kinds 0 and 1 act on the home and home detail view models, and
 * kind 2 fills a menu list. Kinds 3 and 4 call the teen password repository and navigate after a
 * one second pause. Every other kind plays audio. Passing a field of the wrong type for its kind
 * throws a ClassCastException at the cast.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ixdarix.ActionCollector
import app.search.ui.DeferredProvider
import app.homedetail.DialogMode
import app.homedetail.HomeDetailUiState
import app.ui.my.NavActionHandler
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.playAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// kind 决定执行哪个动作；各字段的实际类型随 kind 而定。
class ScreenActionCoroutine(
    val kind: Int,
    val model: Any?,
    val input: Any?,
    val context: Any?,
    val target: Any?
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                if ((model as HomeViewModel).getUiState().isShowingAiReply) {
                    return NativeToast.show("角色回复中，请稍后", ToastDuration.SHORT, ToastGravity.CENTER)
                }
                model.regenerateChat(input as String, ScrollToPageAction(context as CoroutineScope, target as ScrollState, 3))
            }
            1 -> {
                // Only the dialog mode id is sent and the other settings are null. The local state
                // and the previous screen are updated only when the call returns true.
                if ((model as HomeDetailViewModel).homeDetailRepository.homeDetailApi.saveSettings(model.state.value.workId, null, null, null, (input as DialogMode).id)) {
                    (context as NativeToast).show("修改成功", ToastDuration.SHORT, ToastGravity.CENTER)
                    model.state.value = model.state.value.copy(dialogModeId = input.id)
                    val previous = (target as NavController).previousBackStackEntry
                    // Writing "modeId" into the previous back stack entry's saved state hands the
                    // new mode back to the screen below. When there is no previous entry, nothing
                    // is written.
                    previous?.savedStateHandle?.set("modeId", input.id)
                }
            }
            2 -> {
                val userId = (model as HomeDetailViewModel).homeDetailRepository.storage.getString("userId")
                // The menu is set only when the stored user id equals the author id. Otherwise
                // target keeps its old value.
                if (userId == (context as HomeDetailUiState).authorId) {
                    val menu = mutableListOf("编辑", "置顶", "权限设置", "删除")
                    // For "home" only "权限设置" remains, so the sticky swap below finds no "置顶" and
                    // changes nothing.
                    if (input == "home") {
                        menu.remove("编辑")
                        menu.remove("置顶")
                        menu.remove("删除")
                    }
                    if (context.isSticky) {
                        val idx = menu.indexOf("置顶")
                        if (idx != -1) menu[idx] = "取消置顶"
                    }
                    (target as MutableState<List<String>>).value = menu
                }
            }
            3 -> {
                val result = (model as TeenPasswordViewModel).repository.fetchItemWith(input as String, context as String)
                if (result != "OK") {
                    // Any result other than "OK" sets errorType to 1 and skips both the toast and
                    // the navigation.
                    model.mutableState.value = model.mutableState.value.copy(errorType = 1)
                    return
                }
                NativeToast.show("修改成功", ToastDuration.SHORT, ToastGravity.CENTER)
                delay(1000)
                (target as NavActionHandler).invoke()
            }
            4 -> {
                val current = (model as TeenPasswordViewModel).mutableState
                // The flag sent and the value stored are both the inverse of isTeenagerMode, which
                // is read from current.value again at each use.
                val result = model.repository.fetchFlagged(input as String, !current.value.isTeenagerMode)
                if (result != "OK") return
                NativeToast.show(
                    if (!current.value.isTeenagerMode) "青少年模式已开启" else "青少年模式已关闭",
                    ToastDuration.SHORT,
                    ToastGravity.CENTER
                )
                model.storage.putBoolean(model.teenagerModeKey, !current.value.isTeenagerMode)
                delay(1000)
                // When isTeenagerMode was false, the context handler runs. Otherwise the target
                // handler runs.
                if (!current.value.isTeenagerMode) {
                    (context as NavActionHandler).invoke()
                } else {
                    (target as NavActionHandler).invoke()
                }
            }
            else -> {
                // CancellationException is an Exception, so cancelling the collect also lands in
                // this handler. The handler reports the error through model and clears the playing
                // flag.
                try {
                    playAudio(input as String)
                        .collect(ActionCollector(target as DeferredProvider, context as GlobalAudioPlayerViewModel))
                } catch (e: Exception) {
                    (model as (Exception) -> Unit).invoke(e)
                    (context as GlobalAudioPlayerViewModel).isPlayingState.value = false
                }
            }
        }
    }
}
