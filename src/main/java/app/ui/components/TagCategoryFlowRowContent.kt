/*
 * Draws the labels of one category as chips in a FlowRow, marking the labels that are already
 * chosen and disabling new picks once the selection is full. Each chip's click action is built
 * from that label, its selected state and the caller's select and dismiss callbacks.
 */
package app.ui.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import upload.LabelGroup

class TagCategoryFlowRowContent(
    private val category: LabelGroup,
    private val selectedLabels: List<CreatePersonLabel>,
    private val onSelectLabel: (CreatePersonLabel) -> Unit,
    private val onDismissLabel: (CreatePersonLabel) -> Unit
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // Selection is matched by id, not by object equality. For example, with 29 labels chosen
        // every chip is enabled; once a 30th is chosen, only the 30 chosen chips stay enabled.
        category.labels.forEach { label ->
            val isSelected = selectedLabels.any { it.id == label.id }
            // At most 30 labels can be selected; already selected ones stay toggleable
            val canSelect = isSelected || selectedLabels.size < 30
            SelectableTagItem(
                label = label,
                selected = isSelected,
                enabled = canSelect,
                onClick = remember(isSelected, onSelectLabel, label, canSelect, onDismissLabel) {
                    PersonLabelSelectAction(
                        isSelected,
                        onSelectLabel,
                        label,
                        canSelect,
                        onDismissLabel
                    ) as () -> Unit
                }
            )
        }
    }
}
