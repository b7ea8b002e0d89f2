/*
 * Renders a flow row of tag chips as a reusable composable lambda object. Each label becomes a
 * deletable chip whose delete callback is built from onTagToggle and that label, and an add button
 * follows while the existing-tag count is under 30. The button's action is built from
 * showAddDialog, so that flag is the state shared with the caller.
 */
package app.ui.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.my.StateSetterAction
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel

class CustomTagFlowContent(
    private val labels: List<CreatePersonLabel>,
    private val existingTags: List<Any>,
    private val addButtonColor: Long,
    private val addButtonTextColor: Long,
    private val onTagToggle: (CreatePersonLabel) -> Unit,
    private val chipBackground: Long,
    private val chipBorder: Long,
    private val chipTextColor: Long,
    private val showAddDialog: MutableState<Boolean>
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        for (tag in labels) {
            // Keyed on both the callback and the label, so the chip gets the same callback
            // instance across recompositions until either one changes.
            val onDelete = remember(onTagToggle, tag) {
                LabelTextCallback(action = onTagToggle, value = tag)
            }
            DeletableTagItem(
                text = tag,
                onDelete = onDelete,
                backgroundColor = chipBackground,
                borderColor = chipBorder,
                textColor = chipTextColor
            )
        }
        // The add button is only offered while fewer than 30 tags exist
        if (existingTags.size < 30) {
            // The limit above counts existingTags, not labels; at 30 or more existing tags,
            // neither this action nor the button is composed.
            val onClick = remember { StateSetterAction(state = showAddDialog, inverted = true) }
            AddTagButton(
                onClick = onClick,
                backgroundColor = addButtonColor,
                textColor = addButtonTextColor
            )
        }
    }
}
