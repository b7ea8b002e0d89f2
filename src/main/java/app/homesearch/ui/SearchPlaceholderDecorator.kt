/*
 * Serves as a text field decoration box: it shows the state's placeholder text in grey while the
 * search text is empty, then emits the inner text field.
 */
package app.homesearch.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts
import app.homesearch.ui.HomeSearchUiState as SearchState

class SearchPlaceholderDecorator(
    private val textState: State<SearchState>
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // Draw placeholder only when text is empty
        if (textState.value.searchText.isEmpty()) {
            // Reading textState.value inside this composable subscribes it to the state, so the
            // placeholder appears or vanishes on recomposition as the search text changes.
            Text(
                text = textState.value.searchPlaceholder,
                style = TextStyle(
                    color = Color(0xFF656565),
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    fontSize = 14.sp
                )
            )
        }
        // The actual text cursor field
        innerTextField()
    }
}
