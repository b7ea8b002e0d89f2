/*
 * Suspends until the bottom sheet has finished hiding, then passes the stored value to onHidden.
 */
package app.homedetail

import androidx.compose.material3.SheetState

class SheetHideAction(
    private val sheetState: SheetState,
    private val onHidden: (String) -> Unit,
    private val value: String
) {
    suspend operator fun invoke() {
        sheetState.hide()
        onHidden(value)
    }
}
