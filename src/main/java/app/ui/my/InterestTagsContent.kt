/*
 * Renders one TagItem per tag in uiState, followed by a single add-tag chip, inside the given
 * FlowRow scope. Each tag chip deletes its own entry through the view model by position. The add
 * chip runs an InterestFilterAction built from the view model and expandedState.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import org.jetbrains.compose.resources.painterResource
import app.resources.AppResources

class InterestTagsContent(
    val viewModel: EditMineViewModel,
    val uiState: State<EditMineUiState>,
    val expandedState: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.FlowRowScope) {
        // Reads uiState.value during composition, so a change to the tag list recomposes and
        // rebuilds the chips. The delete lambda is remembered per index, so deleting b from [a, b,
        // c] calls removeTag(1), and c then moves to index 1.
        uiState.value.tags.forEachIndexed { index, tag ->
            TagItem(
                tag.name,
                onDeleteClick = remember(viewModel, uiState, index) {
                    { viewModel.removeTag(index) }
                }
            )
        }
        // Placed after the loop, so the add chip is always the last item in the flow. Its click
        // action is remembered keyed only on viewModel, so it keeps the expandedState it was first
        // built with.
        Row(
            modifier = Modifier.height(30.dp)
                .background(Color(0xFF191826), RoundedCornerShape(16.dp))
                .padding(horizontal = 10.dp)
                .clickable(onClick = remember(viewModel) { InterestFilterAction(viewModel, expandedState, 1) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(AppResources.DrawableResources.addTagIcon),
                modifier = Modifier.padding(end = 4.dp).size(8.dp),
                contentDescription = null
            )
            // The hard-coded label means "add tag".
            Text(text = "添加标签", color = Color(0xFF757B89), fontSize = 14.sp)
        }
    }
}
