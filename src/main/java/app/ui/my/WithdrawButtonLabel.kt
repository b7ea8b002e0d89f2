/*
 * Draws the white 16sp medium-weight withdraw label in the font from AppFonts. It must be called
 * inside a Row.
 */
package app.ui.my

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

@Composable
fun RowScope.WithdrawButtonLabel() {
    Text(
        fontSize = 16.sp,
        fontFamily = AppFonts.getAlibabaPuHuiTi(),
        text = "提现",
        color = Color(0xFFFFFFFF),
        fontWeight = FontWeight(500),
    )
}
