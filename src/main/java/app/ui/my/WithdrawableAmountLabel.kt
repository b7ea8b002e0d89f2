/*
 * Shows the withdrawable-amount caption as bold white 12sp text in the AppFonts font. As a
 * BoxScope extension, it can only be placed inside a Box.
 */
package app.ui.my

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

@Composable
fun BoxScope.WithdrawableAmountLabel() {
    // Wraps to the text's own width, and the 12dp start padding is the only spacing this label
    // adds.
    Text(
        text = "可提现金额",
        modifier = Modifier
            .wrapContentWidth()
            .padding(start = 12.dp),
        fontWeight = FontWeight(700),
        fontSize = 12.sp,
        fontFamily = AppFonts.getAlibabaPuHuiTi(),
        color = Color(0xFFFFFFFF)
    )
}
