/*
 * Routes each value a flow emits to one handler, chosen by the integer tag given at construction.
 * Each branch casts both the value and the target to the types its tag expects, so a target or
 * flow that does not match its tag fails at the first emission. Most tags stop playback or reset
 * state on a Unit signal; the others apply upload results, show a pending dialog after navigation,
 * or run a load-more callback.
 */
package app.ixdarix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.dalmeren.phantombox.model.HeadImg
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.search.SearchViewModel
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.flow.FlowCollector
import app.search.ui.DeferredProvider
import upload.UploadFailure
import upload.UploadProgress
import upload.UploadEvent
import upload.UploadSuccess

/**
 * The target is stored as Any? and only typed inside emit, so one class serves every tag. Tag 9 is
 * the only branch whose target cast accepts null.
 */
class ActionCollector(val target: Any?, val tag: Int) : FlowCollector<Any> {
    /**
     * Builds the tag 6 collector with the audio player view model as its target. The owner
     * argument is not stored.
     */
    constructor(owner: DeferredProvider, viewModel: GlobalAudioPlayerViewModel) : this(viewModel, 6)

    /**
     * Called once per emitted value. The tag fixes which element type the value must have.
     */
    override suspend fun emit(value: Any) {
        when (tag) {
            0 -> {
                // The value carries no data. The cast only checks the element type before playback
                // is stopped.
                val event = value as Unit
                val vm = target as IxdaRixViewModel
                vm.stopPlayback()
            }
            1 -> {
                val event = value as UploadEvent
                when (event) {
                    is UploadProgress -> {
                        // Float division keeps fractions: 512 of 2048 bytes gives 0.25 × 100 = 25.
                        // If totalBytes is zero, a nonzero count gives Infinity, which toInt
                        // clamps to Int.MAX_VALUE, and 0/0 gives NaN, which becomes 0.
                        val percent = (event.bytesSent.toFloat() / event.totalBytes * 100).toInt()
                        println("上传进度: $percent%")
                    }
                    is UploadSuccess -> {
                        println("上传成功: $event")
                        val vm = target as EditMineViewModel
                        val avatarUrl = event.url
                        // Assigns nested copies rather than changing mineInfo in place, so
                        // observers of the state receive a new object. Only headImg changes.
                        val state = vm.mutableState
                        val currentState = state.value
                        val currentInfo = state.value.mineInfo
                        val newAvatar = HeadImg(avatarUrl)
                        state.value = currentState.copy(mineInfo = currentInfo.copy(headImg = newAvatar))
                    }
                    is UploadFailure -> {
                        val errorMsg = event.message
                        println("上传失败: $errorMsg")
                        // A failed upload leaves the avatar unchanged.
                        NativeToast.show("上传失败: $errorMsg", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                }
            }
            2 -> {
                val event = value as Unit
                val vm = target as MySoundViewModel
                vm.stopPlayback()
            }
            3 -> {
                val event = value as Unit
                val vm = target as SearchViewModel
                vm.stopPreview()
            }
            4 -> {
                val event = value as Unit
                val vm = target as SelectRoleDetailViewModel
                vm.reset()
            }
            5 -> {
                val event = value as Unit
                val vm = target as SelectVoiceViewModel
                vm.stopPlayback()
            }
            6 -> {
                val event = value as Unit
                val vm = target as GlobalAudioPlayerViewModel
                vm.isPlayingState.value = false
            }
            7 -> {
                // Sketch compose's AsyncImageState request check (library code with minified members); Sketch runs its own.
                throw UnsupportedOperationException("ActionCollector tag 7: Sketch's AsyncImageState is the library's")
            }
            8 -> {
                val navEntry = value as NavBackStackEntry
                val vm = target as MembershipViewModel
                val route = navEntry.destination.route
                // On an AgreementDestination route, or a destination with no route, the pending
                // flag stays set. A later emission for another route can then show the dialog.
                if (route != null && !route.contains("AgreementDestination")) {
                    val pending: State<Boolean> = vm.pendingDialog
                    val pendingState: MutableState<Boolean> = vm.pendingDialog
                    // Both names refer to the same pendingDialog object, so the test is simply
                    // whether it is true. Clearing it right after showing means the dialog appears
                    // once per pending request.
                    if (pending.value && pendingState.value) {
                        vm.showDialog.value = true
                        pendingState.value = false
                    }
                }
            }
            9 -> {
                val (first, second) = value as Pair<Int, Int>
                // The target here is a nullable callback, and a null target skips the call. The
                // pair's values do not affect the call.
                val onLoadMore = target as Function0<Unit>?
                onLoadMore?.invoke()
            }
            10 -> {
                val event = value as Unit
                val vm = target as BackgroundMusicViewModel
                vm.stopPlayback()
            }
            else -> {
                value as Boolean
                throw UnsupportedOperationException("ActionCollector tag 11: events.EventDispatcher and handlers.EventHandler(28) stand nowhere")
                val savedStateHandle = target as SavedStateHandle
                savedStateHandle.remove<Any>("return_from_create")
            }
        }
    }
}
