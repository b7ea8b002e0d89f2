/*
 * Renders each entry of the search UI state's wantSearchList as a bordered, tappable text chip.
 * The invoke extension can only be called inside a FlowRowScope, so the enclosing FlowRow decides
 * how chips wrap across lines. Tapping a chip runs a SwitchedAction built from the view model,
 * that item, the keyboard controller and the focus manager.
 */
package app.homesearch.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.home.ui.SwitchedAction
import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import app.homesearch.ui.HomeSearchUiState as SearchState

class GuessYouWantItems(
    private val uiState: SearchState,
    private val viewModel: HomeSearchViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) {

    @Composable
    operator fun FlowRowScope.invoke() {
        // 创建一个透明度 0.1 的白色
        val borderColor = Color.White.copy(0.1f)
        // Every chip gets its own remembered interaction source and click handler, tied to its
        // position in the loop's composition.
        uiState.wantSearchList.forEach { item ->

            val interactionSource = remember { MutableInteractionSource() }

            // Keyed on these four values, so the handler is rebuilt only when one of them changes
            // and otherwise survives recomposition.
            val click = remember(viewModel, item, keyboardController, focusManager) {
                SwitchedAction(5, viewModel, item, keyboardController, focusManager)
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .border(1.dp, borderColor, RoundedCornerShape(13.dp))
                    .padding(horizontal = 10.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = click
                    )
            ) {
                // Only the item's content text is shown, in the font supplied by the app theme.
                Text(
                    text = item.content,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontSize = 12.sp,
                        lineHeight = 22.sp
                    )

                )
            }
        }

    }
}
