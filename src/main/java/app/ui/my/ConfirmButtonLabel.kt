/*
 * Draws the fixed confirm-change caption in white semibold 16sp text with the app's font; it takes
 * a RowScope so it fits where a button's row content is expected.
 */
package app.ui.my

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.tracking.AppTheme

object ConfirmButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = "确认修改",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            lineHeight = 36.sp
        )
    }
}
