/*
 * Hides the soft keyboard and clears focus, but only while the list is scrolling when the call is
 * made. Callers run it from a coroutine; when no scroll is in progress it does nothing.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnScroll(
    private val kind: Int,
    private val listState: LazyListState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager?,
) {

    internal suspend operator fun invoke() {
        // Reads the scroll flag once per call, so a caller must invoke it again to react to a
        // later scroll.
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
            // Only kind 3 tolerates a missing focus manager
            if (kind == 3) {
                focusManager?.clearFocus()
            } else {
                focusManager!!.clearFocus()
            }
        }
    }

}
