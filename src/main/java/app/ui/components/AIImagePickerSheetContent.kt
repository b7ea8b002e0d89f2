/*
 * Builds an image-picker sheet's body by wiring three remembered click handlers into
 * imagePickerContent. The first runs onDismissRequest in a coroutine on scope. The second is a
 * SheetActionLauncher built from the picker state, launcher, sheet state and callbacks. The third
 * is a SheetHideAction.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.ImagePickerState
import app.home.ui.SheetHideAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.AIImagePickerSheetContent(
    scope: CoroutineScope,
    onDismissRequest: () -> Unit,
    pickerState: ImagePickerState,
    onImageSelected: (Any) -> Unit,
    launcher: ImagePickerActions,
    sheetState: SheetState,
    onHide: () -> Unit
) {
    // The numeric arguments select which action variant each shared action class runs.
    val optionClick = remember(scope, onDismissRequest) {
        { scope.launch { onDismissRequest() }; Unit }
    }
    // Every captured input is a key, so the action is rebuilt when any of them changes rather than
    // keeping a stale sheet state or callback.
    val sheetAction = remember(scope, pickerState, onImageSelected, launcher, sheetState, onHide) {
        SheetActionLauncher(
            scope,
            pickerState,
            launcher,
            sheetState,
            onHide,
            onImageSelected,
            0
        )
    }
    val primaryAction = remember(scope, sheetState, onHide) {
        SheetHideAction(scope, sheetState, onHide, 5)
    }
    // The trailing Unit in optionClick makes its lambda return Unit instead of the Job from
    // launch.
    imagePickerContent(onAIClick = optionClick, onGalleryClick = sheetAction, onCancelClick = primaryAction)
}
