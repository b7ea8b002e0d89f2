/*
 * Nested-scroll hook for a lazy list that can hide the soft keyboard as soon as any scroll starts,
 * and that swallows downward drag once the list is at its very top.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 当 dismissKeyboardOnScroll=true 时收起键盘
 */
class KeyboardDismissScrollConnection(
    private val dismissKeyboardOnScroll: Boolean,
    private val focusManager: FocusManager?,
    private val keyboardController: SoftwareKeyboardController?,
    private val listState: LazyListState,
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Positive y delta left over when the first item sits at offset 0 is reported as consumed,
        // so it does not reach parent scroll containers.
        if (available.y > 0 && listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) {
            return available
        }
        return Offset.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Runs for every pre-scroll delta, in either direction, before the list moves.
        if (dismissKeyboardOnScroll) {
            focusManager?.clearFocus()
            keyboardController?.hide()
        }
        if (available.y > 0 && listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) {
            return available
        }
        return Offset.Zero
    }
}
