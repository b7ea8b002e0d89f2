/*
 * Lays out each search history entry as a bordered, clickable chip inside a flow row. Tapping a
 * chip copies its text into the view model's search text, then hides the soft keyboard and clears
 * focus. When the history list is empty, no chips are drawn.
 */
package app.homesearch.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import app.tracking.AppFonts
import app.homesearch.ui.HomeSearchUiState as SearchState

@Composable
fun FlowRowScope.SearchHistoryRowContent(state: SearchState, viewModel: HomeSearchViewModel, keyboardController: SoftwareKeyboardController?, focusManager: FocusManager) {
    // The border is white at 10% alpha.
    val color = Color.White.copy(alpha = 0.1f)
    for (element in (state.searchHistoryList)) {
        val text = element
        // Because remember is called inside the loop, each interaction source is keyed by its
        // position in the loop. If entries are reordered, the sources follow position rather than
        // text.
        val interactionSource3 = remember {
            MutableInteractionSource()
        }
        Box(modifier = Modifier
            .border(1.dp, color, RoundedCornerShape(13.dp))
            .padding(horizontal = 10.dp)
            .clickable(interactionSource = interactionSource3, indication = null) {
                viewModel.updateSearchText(
                        text
                )
                // The keyboard controller may be null, in which case only focus is cleared.
                keyboardController?.hide()
                focusManager.clearFocus()
            }, contentAlignment = Alignment.TopStart) {
            // The font family is looked up once per chip on every composition.
            val alibabaPuHuiTi = AppFonts.getAlibabaPuHuiTi()
            Text(text = text, style = TextStyle(
                color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = alibabaPuHuiTi, lineHeight = 22.sp
            ))
        }
    }
}
