package app.homedetail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A sheet's close action (cancel, close icon): hides the sheet, then calls onHidden. kind names
 * the sheet it closes (2 permission, 3 share, 4 gender).
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetActionLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) onHidden() }
    }
}
