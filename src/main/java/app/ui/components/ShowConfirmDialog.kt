/*
 * Shows a full-width confirm dialog whose body is ConfirmDialogContent5, passing the caller's
 * texts and callbacks straight through.
 */
@file:JvmName("ShowConfirmDialog")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun showConfirmDialog(
    title: String,
    content: String,
    cancelButtonText: String,
    isShowCancel: Boolean,
    onCancel: (Boolean) -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    isCancelable: Boolean,
    onDismiss: ((Boolean) -> Unit)?
) {
    // Back presses and outside taps close the dialog only when isCancelable is set, and onDismiss
    // then receives false. A null onDismiss makes closing do nothing.
    Dialog(
        onDismissRequest = {
            if (isCancelable) onDismiss?.invoke(false)
        },
        properties = DialogProperties(
            // Whether the dialog can be closed using the back key.
            dismissOnBackPress = isCancelable,
            usePlatformDefaultWidth = false
        )
    ) {
        ConfirmDialogContent5(
            content,
            title,
            isShowCancel,
            onCancel,
            onConfirm,
            cancelButtonText,
            confirmButtonText
        )
    }
}
