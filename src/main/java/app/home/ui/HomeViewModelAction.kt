/*
 * Binds a view model and a string tag into a no-argument action chosen by mode. Mode 0 puts the
 * tag into the UI state's text field, modes 1 and 2 pass it to setInputValue, and any other mode
 * rewrites a dialogue message with the tag, then lowers the rewrite counter and closes the dialog.
 */
package app.home.ui

import androidx.compose.ui.text.input.TextFieldValue
import com.dalmeren.phantombox.screens.home.HomeViewModel

// mode picks which of the merged view model actions runs
class HomeViewModelAction(
    private val viewModel: HomeViewModel,
    private val tag: String,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val subnet = viewModel
                val mask = viewModel.getUiState()
                subnet.setUiState(mask.copy(textFieldValue = TextFieldValue(tag)))
            }
            1 -> {
                val subnet = viewModel
                subnet.setInputValue(TextFieldValue(tag))
            }
            2 -> {
                val subnet = viewModel
                subnet.setInputValue(TextFieldValue(tag))
            }
            else -> {
                // Message id and page index come from the state before any change is made.
                val id = viewModel.getUiState().rewriteMessageId
                val idx = viewModel.getUiState().currentNum
                // An out-of-range index skips the rewrite, but the counter is still lowered and
                // the dialog still closed below.
                if (idx in 0 until viewModel.getUiState().pageItems.size) {
                    val newList = viewModel.getUiState().pageItems.mapIndexed { i, page ->
                        if (i == idx) {
                            val newItems = page.dialogueContentItems.map { item ->
                                if (item.id == id && item.isLeft) {
                                    item.copy(content = tag)
                                } else {
                                    item
                                }
                            }
                            page.copy(dialogueContentItems = newItems)
                        } else {
                            page
                        }
                    }
                    val subnet = viewModel
                    val mask = viewModel.getUiState()
                    subnet.setUiState(mask.copy(pageItems = newList))
                }
                val subnet = viewModel
                // State is read again here so the pageItems update above is not overwritten.
                val mask = viewModel.getUiState()
                // Clamped so a count of 0 stays 0 rather than becoming -1.
                val subnetMask = maxOf(0, mask.rewriteCount - 1)
                subnet.setUiState(mask.copy(rewriteCount = subnetMask))
                val subnet2 = viewModel
                subnet2.setShowDialog(false)
            }
        }
    }
}
