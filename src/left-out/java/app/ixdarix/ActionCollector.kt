package app.ixdarix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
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
import com.github.panpf.sketch.Sketch
import com.github.panpf.sketch.request.ImageRequest
import events.EventDispatcher
import handlers.EventHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import player.PlaybackObserver
import upload.UploadFailure
import upload.UploadProgress
import upload.UploadEvent
import upload.UploadSuccess

/**
 * A single collector serves many flows. The tag chooses both how value is cast and what type
 * target must be, so a tag paired with the wrong target or value fails with ClassCastException.
 */
class ActionCollector(val target: Any?, val tag: Int) : FlowCollector<Any> {
    /**
     * This constructor always uses tag 6, the branch that clears isPlayingState on the given view
     * model.
     */
    constructor(owner: PlaybackObserver, viewModel: GlobalAudioPlayerViewModel) : this(viewModel, 6)

    override suspend fun emit(value: Any) {
        when (tag) {
            // The Unit branches carry no data. Each emission only tells its view model to stop,
            // and any other value type throws at the cast.
            0 -> {
                val event = value as Unit
                val vm = target as IxdaRixViewModel
                vm.stopPreview()
            }
            1 -> {
                val event = value as UploadEvent
                when (event) {
                    is UploadProgress -> {
                        // Float division keeps the fraction until the end, so 512 of 2048 bytes
                        // gives 25. With a total of 0, the float result is NaN or infinite, which
                        // toInt turns into 0 or Int.MAX_VALUE.
                        val percent = (event.bytesSent.toFloat() / event.totalBytes * 100).toInt()
                        println("上传进度: $percent%")
                    }
                    is UploadSuccess -> {
                        println("上传成功: $event")
                        val vm = target as EditMineViewModel
                        val avatarUrl = event.url
                        val state = vm.mutableState
                        val currentState = state.value
                        val currentInfo = state.value.mineInfo
                        val newAvatar = HeadImg(avatarUrl)
                        // Only headImg is replaced. A new state object is written back rather than
                        // changed in place, so observers of the state receive the update.
                        state.value = currentState.copy(mineInfo = currentInfo.copy(headImg = newAvatar))
                    }
                    is UploadFailure -> {
                        val errorMsg = event.message
                        println("上传失败: $errorMsg")
                        // Failures are shown to the user as well as logged. Progress and success
                        // are only printed.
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
                vm.stopPlayback()
            }
            4 -> {
                val event = value as Unit
                val vm = target as SelectRoleDetailViewModel
                vm.stopPlayback()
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
                val args = value as Array<*>
                val sketch = args[0] as Sketch
                val request = args[1] as ImageRequest
                val contentScale = args[2] as ContentScale
                val filterQuality = args[3] as FilterQuality
                val imageState = target as U1.i_2
                val holder = imageState.c
                val previous = imageState.d

                // Callbacks attached directly to the request are refused and throw
                // IllegalArgumentException before any state changes.
                if (request.listener != null) {
                    throw IllegalArgumentException("listener is not supported in compose, please use AsyncImageState.loadState instead")
                }
                if (request.progressListener != null) {
                    throw IllegalArgumentException("progressListener is not supported in compose, please use AsyncImageState.progress instead")
                }
                if (request.target != null) {
                    throw IllegalArgumentException("target is not supported in compose")
                }
                // A request with the same key as the previous one must also be equal to it. Equal
                // requests and requests with different keys pass, but a same-key request with
                // changed content throws.
                if (previous != null) {
                    if (previous.key == request.key && previous != request) {
                        // Names the first property that differs between the two requests
                        val difference = when {
                            previous === request -> "Same instance"
                            previous.context != request.context ->
                                "context different: '${previous.context}' vs '${request.context}'"
                            previous.uri != request.uri ->
                                "uri different: '${previous.uri}' vs '${request.uri}'"
                            previous.listener != request.listener ->
                                "listener different: '${previous.listener}' vs '${request.listener}'"
                            previous.progressListener != request.progressListener ->
                                "progressListener different: '${previous.progressListener}' vs '${request.progressListener}'"
                            previous.target != request.target ->
                                "target different: '${previous.target}' vs '${request.target}'"
                            previous.lifecycleResolver != request.lifecycleResolver ->
                                "lifecycleResolver different: '${previous.lifecycleResolver}' vs '${request.lifecycleResolver}'"
                            previous.depth != request.depth ->
                                "depth different: '${previous.depth}' vs '${request.depth}'"
                            previous.extras != request.extras ->
                                "extras different: '${previous.extras}' vs '${request.extras}'"
                            previous.downloadCachePolicy != request.downloadCachePolicy ->
                                "downloadCachePolicy different: '${previous.downloadCachePolicy}' vs '${request.downloadCachePolicy}'"
                            previous.sizeResolver != request.sizeResolver ->
                                "sizeResolver different: '${previous.sizeResolver}' vs '${request.sizeResolver}'"
                            previous.precisionDecider != request.precisionDecider ->
                                "precisionDecider different: '${previous.precisionDecider}' vs '${request.precisionDecider}'"
                            previous.scaleDecider != request.scaleDecider ->
                                "scaleDecider different: '${previous.scaleDecider}' vs '${request.scaleDecider}'"
                            previous.transformations != request.transformations ->
                                "transformations different: '${previous.transformations}' vs '${request.transformations}'"
                            previous.resultCachePolicy != request.resultCachePolicy ->
                                "resultCachePolicy different: '${previous.resultCachePolicy}' vs '${request.resultCachePolicy}'"
                            previous.memoryCachePolicy != request.memoryCachePolicy ->
                                "memoryCachePolicy different: '${previous.memoryCachePolicy}' vs '${request.memoryCachePolicy}'"
                            previous.componentRegistry != request.componentRegistry ->
                                "componentRegistry different: '${previous.componentRegistry}' vs '${request.componentRegistry}'"
                            previous.defaultOptions != request.defaultOptions -> {
                                val thisOptions = previous.defaultOptions
                                val otherOptions = request.defaultOptions
                                val optionsDifference = when {
                                    thisOptions == null && otherOptions == null -> "Both are null"
                                    thisOptions == null -> "This is null"
                                    otherOptions == null -> "Other is null"
                                    thisOptions === otherOptions -> "Same instance"
                                    thisOptions.extras != otherOptions.extras ->
                                        "extras different: '${thisOptions.extras}' vs '${otherOptions.extras}'"
                                    thisOptions.transformations != otherOptions.transformations ->
                                        "transformations different: '${thisOptions.transformations}' vs '${otherOptions.transformations}'"
                                    thisOptions.componentRegistry != otherOptions.componentRegistry ->
                                        "componentRegistry different: '${thisOptions.componentRegistry}' vs '${otherOptions.componentRegistry}'"
                                    else -> "Same content"
                                }
                                "defaultOptions different: '$optionsDifference'"
                            }
                            previous.definedRequestOptions != request.definedRequestOptions ->
                                "definedRequestOptions different: '${previous.definedRequestOptions}' vs '${request.definedRequestOptions}'"
                            else -> "Same content"
                        }
                        throw IllegalArgumentException(
                            "Compared with the previous ImageRequest key is the same but the content is different. $difference."
                        )
                    }
                }
                // The request is stored before loading so that the next emission is compared
                // against this one.
                imageState.d = request
                if (imageState.b) {
                    val options = request.defaultOptions
                    val builder = androidx.appcompat.widget.A_2(request, request.uri.a)
                    builder.d = options
                    builder.b()
                    holder.e(sketch, request)
                    holder.g.b(request)
                } else {
                    // Any load still running is cancelled first, so a later request cannot be
                    // overwritten by an earlier one that finishes late.
                    val job = imageState.e
                    if (job != null && job.isActive) {
                        job.cancel()
                    }
                    val scope = imageState.f
                    // Without a scope nothing is launched, but the request is still recorded as
                    // the previous one.
                    if (scope != null) {
                        val builder = androidx.appcompat.widget.A_2(request, request.uri.a)
                        builder.c = holder
                        val newRequest = builder.b()
                        imageState.e = scope.launch(block = U1.g_2(sketch, newRequest, null, 0))
                    }
                }
            }
            8 -> {
                val navEntry = value as NavBackStackEntry
                val vm = target as MembershipViewModel
                val route = navEntry.destination.route
                // A null route leaves the pending dialog untouched.
                if (route != null && !kotlin.text.q(route, "AgreementDestination")) {
                    val pending: State<Boolean> = vm.pendingDialog
                    val pendingState: MutableState<Boolean> = vm.pendingDialog
                    // Both names refer to the same pendingDialog state. Clearing it right after
                    // showing the dialog means the dialog is raised only once per pending request.
                    if (pending.value && pendingState.value) {
                        vm.showDialog.value = true
                        pendingState.value = false
                    }
                }
            }
            9 -> {
                val (first, second) = value as Pair<Int, Int>
                // A null target makes this emission do nothing.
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
                EventDispatcher.dispatch(null, EventHandler(28))
                val savedStateHandle = target as SavedStateHandle
                // The key is removed after dispatching, so the same return flag does not trigger
                // the event a second time.
                savedStateHandle.remove<Any>("return_from_create")
            }
        }
    }
}
