/*
 * Runs a bottom-sheet action in the given coroutine scope when invoked. Index 0 expands the sheet,
 * and when that coroutine finishes it passes the completion cause to DispatchFunction1 with case
 * 1. Every other index, including values above 8 and negative ones, launches hideSheet with the
 * same sheet state and callback.
 */
package app.home.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.ui.dispatch.DispatchFunction1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ProgressListener(
    private val scope: CoroutineScope, private val sheetState: SheetState, private val onAction: () -> Unit, private val actionIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when(actionIndex) {
            // The completion handler runs whether the expand finishes normally or is cancelled;
            // the cause it receives is null on success.
            0 -> scope.launch { sheetState.expand() }.invokeOnCompletion { DispatchFunction1(1, sheetState, onAction)(it) }
            1 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            2 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            3 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            4 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            5 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            6 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            7 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            8 -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
            else -> scope.launch { app.homedetail.hideSheet(sheetState, onAction) }
        }
    }
}
