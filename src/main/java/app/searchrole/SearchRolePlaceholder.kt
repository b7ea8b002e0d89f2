/*
 * Wraps a text field's inner content with a hint: while the bound text is empty, a grey 14 sp hint
 * string is drawn, and then the field itself is drawn.
 */
package app.searchrole

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts.getAlibabaPuHuiTi

class SearchRolePlaceholder(private val text: String) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        if (text.isEmpty()) {
            Text(
                text = "搜索要关联的虚拟人",
                style = TextStyle(
                    color = Color(0xFF8A9099),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = getAlibabaPuHuiTi()
                )
            )
        }
        // Runs whether or not the hint was shown, so the editable field is drawn in both cases.
        innerTextField()
    }
}
