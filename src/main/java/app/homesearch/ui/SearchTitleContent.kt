/*
 * Draws the 搜索 label as a text button next to the search field. A click hides the software
 * keyboard, clears focus and calls viewModel.submitSearch, matching the field's IME Search action,
 * so both ways of searching leave the keyboard and focus in the same state.
 */
package app.homesearch.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel

class SearchTitleContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: HomeSearchViewModel
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The text is white 14 sp at weight W400, the same style as the field's input text.
        // Because padding comes before clickable in the modifier chain, the 10 dp start and 16 dp
        // end margins lie outside the clickable area, and only the text bounds respond to taps.
        Text(
            text = "搜索",
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            ),
            modifier = Modifier.padding(
                start = 10.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ).clickable(
                interactionSource = remember {
                    // The source is remembered so it stays the same across recompositions. With
                    // indication set to null, a click shows no ripple or pressed highlight.
                    MutableInteractionSource()
                },
                indication = null,
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = remember(keyboardController, viewModel, focusManager) {
                    {
                        // The keyboard is hidden and focus cleared before searching.
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // Because the click callback is remembered on the keyboard controller,
                        // view model and focus manager, it is recreated whenever any of them
                        // changes, so it always calls the current view model.
                        viewModel.submitSearch()
                    }
                }
            )
        )
    }
}
