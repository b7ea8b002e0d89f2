/*
 * Runs one action, chosen by kind, against target after casting target to the type that kind
 * expects. Kinds 4, 6, 7, 20, 22, 23 and 24 act on a view model, a handler or the app object.
 * Every other kind throws UnsupportedOperationException. A target of the wrong type, or null,
 * fails at the cast in its branch. The acting branches return Unit, except kind 20, which returns
 * the target.
 */
package app.image

// import app.homedetail.ViewModelTask
import app.homesearch.ui.HomeSearchUiState
import app.ixdarix.PreviewType
import app.ixdarix.PreviewVoiceSuspendLambda
import app.ui.my.NavActionHandler
import app.home.ui.ScreenCoroutineBlock
// import app.login.LoginSuspendLambda

import com.dalmeren.phantombox.PhantomBoxApp
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast


import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch


import androidx.lifecycle.viewModelScope




/**
 * Nothing ties target to kind except the cast inside each branch, so the caller must pass the
 * matching pair.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
    // Kinds 0 to 3, 5, 8 to 19 and 21, kinds 25 and above, and any negative kind all throw, with a
    // message that names the kind.
    0 -> throw UnsupportedOperationException("kind 0: coil3 BitmapFactoryDecoder decode, a library lambda body with no public API")
1 -> throw UnsupportedOperationException("kind 1: HomeSearchUiState has no items list (its lists are named for what they hold)")
/*
1 -> (target as HomeSearchUiState).items.size
*/
2 -> throw UnsupportedOperationException("kind 2: app.login.LoginSuspendLambda stands nowhere")
/*
2 -> (target as ForgetPasswordViewModel).run {
        val uiState = stateFlow.value
        println(uiState)
        viewModelScope.launch(block = LoginSuspendLambda(2, 0, null))
        Unit
      }
*/
3 -> throw UnsupportedOperationException("kind 3: ShaderBrushSpan.a, a library lambda body with no public API")
// This branch toggles the preview. If previewBool is set, it clears the flag and stops playback.
// Otherwise it may stop playback, sets the flag and launches PreviewVoiceSuspendLambda in
// viewModelScope.
4 -> (target as IxdaRixViewModel).run {
        val currentState = mutableUiState.value
        if (currentState.previewBool){
            // The copy starts from mutableUiState.value as read again here, not from currentState,
            // and changes only previewBool.
            mutableUiState.value = mutableUiState.value.copy(previewBool = false)
            stopPlayback()
        }else{
            // Playback is stopped here only when currentPreviewType is VOICE_FILE. For any other
            // type, playback is left running when the new preview starts.
            if (currentPreviewType == PreviewType.VOICE_FILE) {
                stopPlayback()
            }
            mutableUiState.value = mutableUiState.value.copy(previewBool = true)
            // The launched Job is not kept, so this branch cannot cancel it later; it runs as long
            // as viewModelScope does.
            viewModelScope.launch { PreviewVoiceSuspendLambda(this@run)() }
        }
        Unit
      }
5 -> throw UnsupportedOperationException("kind 5: image-loader memory cache lazy, a library lambda body with no public API")
// Submits feedback. Empty content only shows a short toast in the centre and sends nothing. Any
// non-empty text, even whitespace alone, passes isEmpty and launches ScreenCoroutineBlock case 10.
6 -> (target as FeedbackViewModel).run {
        if (uiState.value.content.isEmpty()){
            NativeToast.show("请输入用户反馈内容",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER)
        }else{
            // ViewModelTask(this, null, 10) is ScreenCoroutineBlock case 10, the feedback send.
            viewModelScope.launch { ScreenCoroutineBlock(10, this@run).run() }
        }
        Unit
      }
7 -> {
        (target as NavActionHandler).invoke()
        Unit
      }
8 -> throw UnsupportedOperationException("kind 8: ScreenCoroutineBlock case 17 here plays a role voice, but the tree's ScreenCoroutineBlock case 17 loads the membership recharge data (another numbering of the group)")
/*
8 -> (target as SelectRoleDetailViewModel).run {
        val cur = state.value
        // Tapping while playing stops playback. Otherwise reset clears any earlier job before the
        // new one is stored in playJob.
        if (cur.isPlaying) {
            reset()
        } else {
            // voiceUrl stays null when the role has no voice.
            val voiceUrl = if (cur.voice != null) "https://media.example/role/1/voice.mp3" else null
            reset()
            _state.update { it.copy(isPlaying = true) }
            playJob = viewModelScope.launch(block = ScreenCoroutineBlock(voiceUrl, this, null, 17))
        }
        Unit
      }
*/
9 -> throw UnsupportedOperationException("kind 9: image-library drawable byte-size estimate, a library lambda body with no public API")
10 -> throw UnsupportedOperationException("kind 10: image-library bitmap byte-size estimate, a library lambda body with no public API")
11 -> throw UnsupportedOperationException("kind 11: Sketch configuration toString, a library lambda body with no public API")
12 -> throw UnsupportedOperationException("kind 12: Sketch default memory cache size, a library lambda body with no public API")
13 -> throw UnsupportedOperationException("kind 13: Sketch disk cache factory, a library lambda body with no public API")
14 -> throw UnsupportedOperationException("kind 14: TextAnnotatedStringNode.d, a library lambda body with no public API")
15 -> throw UnsupportedOperationException("kind 15: TextStringSimpleNode.a, a library lambda body with no public API")
16 -> throw UnsupportedOperationException("kind 16: SnapshotStateObserver.b, a library lambda body with no public API")
17 -> throw UnsupportedOperationException("kind 17: NavBackStackEntry.a, a library lambda body with no public API")
18 -> throw UnsupportedOperationException("kind 18: image-library file header read (ReadTask), a library lambda body with no public API")
19 -> throw UnsupportedOperationException("kind 19: image-library lazy Uri (UriHolder), a library lambda body with no public API")
// The branch returns the app object itself, so a caller gets target back only after it passes the
// PhantomBoxApp cast.
20 -> (target as PhantomBoxApp).run {
        this
      }
21 -> throw UnsupportedOperationException("kind 21: DrawablePainter Drawable.Callback, a library lambda body with no public API")
// Cancel path: cancelAction runs first, while visible still holds its old value, and then the
// dialog is hidden. A null action simply hides the dialog.
22 -> (target as ConfirmDialogViewModel).run {
        // The safe call skips the invoke when no cancel action is set.
        cancelAction.value?.invoke()
        visible.value = false
      }
// Same order as kind 22: onCancel runs if present, then visible becomes false.
23 -> (target as MyGlobalWindowViewModel).run {
        onCancel.value?.invoke()
        visible.value = false
      }
// Same cancel-then-hide order, applied to GlobalWindowViewModel.
24 -> (target as GlobalWindowViewModel).run {
        onCancel.value?.invoke()
        // The assignment ends the run block, so this branch yields Unit.
        visible.value = false
      }
25 -> throw UnsupportedOperationException("kind 25: Sketch progress fraction, a library lambda body with no public API")
26 -> throw UnsupportedOperationException("kind 26: Sketch RequestExecutor log message, a library lambda body with no public API")
27 -> throw UnsupportedOperationException("kind 27: Sketch trace describe, a library lambda body with no public API")
28 -> throw UnsupportedOperationException("kind 28: ktor CIOHeaders.c, a library lambda body with no public API")
else -> throw UnsupportedOperationException("kind $kind: ktor FileChannelsKt.b, a library lambda body with no public API")
        }
    }
}
