/*
 * Draws the decoration around the search text field. A grey placeholder appears only while the
 * text is empty, and the inner field passed in is drawn after it.
 */
package app.search.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

class SearchTextFieldDecoration(
    private val text: String,
    private val placeholder: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        if (text.isEmpty()) {
            Text(
                text = placeholder,
                style = TextStyle(
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    color = Color(0xFF8A9099),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }
        // Called whether or not the placeholder shows, so the editable field stays on screen and
        // takes input even when the text is empty.
        innerTextField()
    }
}
