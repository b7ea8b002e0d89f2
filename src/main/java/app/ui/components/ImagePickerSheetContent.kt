/*
 * Builds the three actions of an image picker bottom sheet and hands them to ImagePickerContent.
 * The two picking actions come from SheetActionLauncher with the same collaborators, and the
 * cancel action hides the sheet before reporting dismissal.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.ImagePickerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.ImagePickerSheetContent(
    scope: CoroutineScope,
    pickerState: ImagePickerState,
    onImagePicked: (Any) -> Unit,
    pickerLauncher: ImagePickerActions,
    sheetState: SheetState,
    onSheetDismiss: () -> Unit
) {
    // 使用remember保存回调，避免重组时重新创建
    val onCameraClick =
        remember(scope, pickerState, onImagePicked, pickerLauncher, sheetState, onSheetDismiss) {
            // remember rebuilds this launcher only when one of its keyed arguments changes; it and
            // the one below differ only in the final integer, 1 here and 2 there.
            SheetActionLauncher(
                scope,
                pickerState,
                pickerLauncher,
                sheetState,
                onSheetDismiss,
                onImagePicked,
                1
            )
        }

    val onAlbumClick =
        remember(scope, pickerState, onImagePicked, pickerLauncher, sheetState, onSheetDismiss) {
            SheetActionLauncher(
                scope,
                pickerState,
                pickerLauncher,
                sheetState,
                onSheetDismiss,
                onImagePicked,
                2
            )
        }

    val onCancelClick: () -> Unit = remember(scope, sheetState, onSheetDismiss) {
        {
            // hide() animates the sheet away inside the launched coroutine, and invokeOnCompletion
            // runs once that job ends, whether it finished or was cancelled.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                // The visibility check skips onSheetDismiss if hiding was interrupted and the
                // sheet is still showing.
                if (!sheetState.isVisible) onSheetDismiss()
            }
        }
    }

    ImagePickerContent(
        onTakePhoto = onCameraClick,
        onPickFromGallery = onAlbumClick,
        onCancel = onCancelClick
    )
}
