/*
 * Acts as a plain callback that, when invoked, starts a coroutine in the given scope. That
 * coroutine gets an image through the platform's path, then hides the sheet and calls onHidden. On
 * iOS the bytes come back from pickerState; on Android the platformActions calls return nothing
 * used here.
 */
package app.ui.components

import androidx.compose.material3.SheetState
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.ImagePickerState
import com.dalmeren.phantombox.utils.Platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetActionLauncher(
    private val scope: CoroutineScope,
    private val pickerState: ImagePickerState,
    private val platformActions: ImagePickerActions,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
    private val onBytesReady: (ByteArray) -> Unit,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Variant 1 takes a photo; every other variant picks from the gallery.
            when {
                // If neither platform check matches, no branch runs, but the sheet is still
                // hidden.
                Platform.isIOS() -> {
                    val bytes = if (variant == 1) {
                        pickerState.takePhoto()
                    } else {
                        pickerState.pickFromGallery()
                    }
                    // A null result never reaches onBytesReady.
                    bytes?.let { onBytesReady(it) }
                }
                Platform.isAndroid() -> {
                    // This branch never calls onBytesReady.
                    if (variant == 1) platformActions.takePhoto()
                    else platformActions.pickFromGallery()
                }
            }
            // The sheet is hidden only after the picker branch has returned.
            sheetState.hide()
            onHidden()
        }
    }
}
