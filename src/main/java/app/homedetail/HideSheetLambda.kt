/*
 * Suspends until the bottom sheet finishes hiding, then runs the callback.
 */
package app.homedetail

import androidx.compose.material3.SheetState

suspend fun hideSheet(sheetState: SheetState, onHidden: () -> Unit) {
	sheetState.hide()
	// Skipped if hide() throws, such as on cancellation.
	onHidden()
}
