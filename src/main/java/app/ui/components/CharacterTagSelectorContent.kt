/*
 * Draws one deletable tag chip per label in a flow row, then an add button while fewer than 30
 * labels exist. As a composable function that takes FlowRowScope, an instance can be passed
 * directly as a FlowRow's content lambda. The scope argument is never read.
 */
package app.ui.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel

class CharacterTagSelectorContent(
    private val labels: List<CreatePersonLabel>,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val onLabelSelected: (CreatePersonLabel) -> Unit,
    private val borderColor: Color,
    private val textColor: Color,
    private val backgroundColor: Color,
    private val selectedLabel: MutableState<CreatePersonLabel?>,
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(p1: FlowRowScope) {
        // Each chip's delete action calls onLabelSelected with that chip's label, so the caller
        // decides what removal means.
        labels.forEach { _label ->
            val onDelete = { onLabelSelected(_label) }
            DeletableTagItem(
                label = _label,
                onDelete = onDelete,
                itemBorderColor = borderColor,
                textColor = textColor,
                itemBackgroundColor = backgroundColor
            )
        }
        // At 30 labels or more the add button is hidden. Its click resets selectedLabel to null.
        // selectedColor fills it and unselectedColor colours its text.
        if (labels.size < 30) AddTagButton(
            onClick = { selectedLabel.value = null },
            backgroundColor = selectedColor,
            textColor = unselectedColor
        )
    }

}
