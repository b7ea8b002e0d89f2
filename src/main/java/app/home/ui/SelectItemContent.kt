/*
 * Draws one row of a selectable dialogue list for the item at a given index. A checked or
 * unchecked icon comes first, followed by a left or right dialogue bubble chosen by the option's
 * isLeft flag. Selection state is not stored here: taps only report the option through onSelect,
 * so the caller must supply an updated options list for the icon to change.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.DialogueContentUiState
import app.resources.AppResources
import org.jetbrains.compose.resources.painterResource

internal class SelectItemContent(
    private val options : List<DialogueContentUiState>,
    private val onSelect: (DialogueContentUiState)->Unit,
    private val navController: NavController
){
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope,index: Int) {
        // index must be within options; an out-of-range index throws IndexOutOfBoundsException.
        val option = options[index]
        val selected = option.checked
        // The whole row is clickable, so taps on the icon or the right bubble also call onSelect.
        Row(
            modifier = Modifier.clickable(
                onClick = {onSelect.invoke(option)}
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = if(selected)painterResource(AppResources.ImageResources.checkedIcon) else painterResource(AppResources.ImageResources.uncheckedIcon),
                contentDescription = if(selected)"选中" else "未选中"
            )
            if(option.isLeft) {
                // The left bubble has its own clickable, so a tap on it is handled there rather
                // than by the row; either way onSelect gets the same option.
                LeftDialogueContent(
                    navController = navController,
                    name = option.name,
                    text = option.content,
                    showRewrite = false,
                    modifier = Modifier
                        .padding(end = 43.dp)
                        .clickable{
                            onSelect.invoke(option)
                        }
                )
            }else{
                // The right bubble has no click handler of its own, so taps on it reach the row's
                // clickable.
                RightDialogueContent(
                    navController = navController,
                    text = option.content,
                    imageUrl = option.imageUrl,
                    modifier = Modifier.padding(start = 48.dp, end = 16.dp)
                )
            }
        }
    }
}
