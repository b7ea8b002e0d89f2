/*
 * Dialog callback that ignores its string argument, runs the confirm action unless dismissOnly is
 * set, and always hides the dialog.
 */
package app.ui.components

import com.dalmeren.phantombox.shared.ConfirmDialogViewModel

class ConfirmDialogHandler(
    private val viewModel: ConfirmDialogViewModel,
    private val dismissOnly: Boolean
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (!dismissOnly) {
            viewModel.confirmAction.value?.invoke()
        }

        viewModel.visible.value = false
    }
}
