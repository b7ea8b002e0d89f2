/*
 * Renders one selectable chip per label inside a flow row. Each label is marked selected when the
 * selected list holds an entry with the same id. It gets a click action that is remembered against
 * the current selection state, and is drawn by the tag item with the six chip colours passed
 * through unchanged.
 */
package app.ui.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel

class CharacterTypeFlowRowContent(
    private val labels: List<CreateRoleLabel>,
    private val selectedLabels: List<CreateRoleLabel>,
    private val selectionState: CharacterType?,
    private val onLabelClick: (CreateRoleLabel) -> Unit,
    private val chipBackgroundColor: Long,
    private val chipBorderColor: Long,
    private val chipTextColor: Long,
    private val chipSelectedBackgroundColor: Long,
    private val chipSelectedBorderColor: Long,
    private val chipSelectedTextColor: Long
) {
    @Composable
    fun FlowRowScope.Content() {
        // Selection compares ids rather than objects, so a selected entry that is a different
        // instance with the same id still counts. For labels with ids [1, 2, 3] and a selected
        // list of [2], only the second chip is selected.
        labels.forEach { label ->
            val isSelected = selectedLabels.any { it.id == label.id }
            // The action is rebuilt only when one of these five keys changes, so a label whose
            // inputs are unchanged keeps the same callback across recompositions.
            val onClick = remember(selectionState, isSelected, label, selectedLabels, onLabelClick) {
                RoleSubmitAction(
                    selectionState = selectionState,
                    isSelected = isSelected,
                    label = label,
                    selectedLabels = selectedLabels,
                    onLabelClick = onLabelClick
                )
            }

            characterTypeTagItem(
                label = label,
                isSelected = isSelected,
                onClick = onClick,
                chipBackgroundColor = chipBackgroundColor,
                chipBorderColor = chipBorderColor,
                chipTextColor = chipTextColor,
                chipSelectedBackgroundColor = chipSelectedBackgroundColor,
                chipSelectedBorderColor = chipSelectedBorderColor,
                chipSelectedTextColor = chipSelectedTextColor
            )
        }
    }
}
