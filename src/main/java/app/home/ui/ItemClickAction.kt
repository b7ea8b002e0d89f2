/*
 * Handles a click where only the item at the last index acts. While showFullIntroduce is false, it
 * clears focus, hides the keyboard, scrolls to the bottom and calls confirmAction, with processing
 * on until either callback turns it off. Otherwise it flips the flag straight away through
 * onToggle and setCollapsed.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 仅对最后一项生效的点击：未收起时清焦点、隐藏键盘、滚动并发起确认；
 * 已收起时切换收起状态。
 */
class ItemClickAction(
    val index: Int,
    val items: List<Any?>,
    val viewModel: HomeViewModel,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val onToggle: (Boolean) -> Unit,
    val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        val lastIndex = items.size - 1
        // With three items lastIndex is 2, so index 2 acts and 0 or 1 return; an empty list gives
        // -1.
        if (index != lastIndex) return

        val isCollapsed = viewModel.uiState.showFullIntroduce
        val set = onToggle
        if (!isCollapsed) {
            focusManager.clearFocus()
            keyboardController?.hide()
            val scroll = scrollState
            // The scroll runs in its own coroutine, so processing is switched on and confirmAction
            // called without waiting for the animation.
            scope.launch {
                scroll.animateScrollTo(scroll.maxValue)
            }
            viewModel.setProcessing(true)
            viewModel.confirmAction(
                {
                    // On success: processing off, scroll again and toggle, as ActionLambda2 case 0.
                    viewModel.setProcessing(false)
                    scope.launch { scroll.animateScrollTo(scroll.value) }
                    set(!viewModel.uiState.showFullIntroduce)
                    // The flag is read again here instead of reusing isCollapsed, so both calls
                    // negate the state as it is when the success callback runs.
                    viewModel.setCollapsed(!viewModel.uiState.showFullIntroduce)
                },
                { viewModel.setProcessing(false) }
            )
        } else {
            onToggle(!viewModel.uiState.showFullIntroduce)
            viewModel.setCollapsed(!viewModel.uiState.showFullIntroduce)
        }
    }
}
