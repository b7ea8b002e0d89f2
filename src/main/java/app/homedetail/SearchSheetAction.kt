/*
 * Builds a click handler whose behaviour is chosen by actionType, with its inputs passed untyped
 * and cast only when the handler runs.
 */
package app.homedetail

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dalmeren.phantombox.screens.search.SearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SearchSheetAction(
    payload1: Any?,
    payload2: Any?,
    onResult: (Any) -> Unit,
    payload3: Any?,
    actionType: Int
): () -> Unit = {
    when (actionType) {
        // When it runs, it launches a coroutine in payload1 that calls SheetHideAction with the
        // sheet state, callback and string. Any other actionType takes the else branch.
        0 -> {
            (payload1 as CoroutineScope).launch {
                SheetHideAction(payload2 as SheetState, onResult, payload3 as String)
            }
        }
        else -> {
            (payload1 as SoftwareKeyboardController?)?.hide()
            (payload2 as FocusManager).clearFocus()
            // Only payload1 may be null, which skips hiding the keyboard. A null or wrongly typed
            // payload2 or payload3 throws here.
            onResult(payload3 as SearchItem)
        }
    }
}
