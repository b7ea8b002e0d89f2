package app.home.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the sheet on scope, then calls onHide once the hide has ended with the sheet no longer
 * visible. variant tells the sheets that build it apart; every variant hides the same way.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetHideAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onHide: () -> Unit,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) onHide()
        }
    }
}
