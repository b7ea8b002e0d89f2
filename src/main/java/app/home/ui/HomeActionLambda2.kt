/*
 * Dispatches one of three chat actions on HomeViewModel by kind, handing each a ScrollToPageAction
 * built from the same scope and scroll state but with its own index 0, 1 or 2.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope

internal class HomeActionLambda2(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val vm: HomeViewModel,
    private val scrollState: ScrollState,
) {

    suspend operator fun invoke() {
        when(kind) {
            // Kind 0 does not continue the chat while an AI reply is showing; it shows a short
            // centered toast instead.
            0 -> if (vm.uiState.isShowingAiReply) NativeToast.show("角色回复中，请稍后", ToastDuration.SHORT, ToastGravity.CENTER) else vm.continueChat(ScrollToPageAction(scope, scrollState, 0))
            1 -> vm.sendImageMessage(ScrollToPageAction(scope, scrollState, 1))
            else -> vm.sendMessage(ScrollToPageAction(scope, scrollState, 2))
        }
    }
}
