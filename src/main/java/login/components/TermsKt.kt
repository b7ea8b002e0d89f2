/*
 * Renders a single-row legal notice for the login screen: a plain white label followed by an
 * underlined white label with a click handler, both in the same app font at 10sp with a 20sp line
 * height.
 */
@file:JvmName("TermsKt")
package login.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

/**
 * Terms notice shown on the login screen
 */
@Composable
fun Terms() {
    // Only vertical padding is applied, 26dp above and 24dp below, so the row's horizontal
    // position comes entirely from its parent's layout.
    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 26.dp,
                bottom = 24.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "登录即代表您已同意",
            color =  Color(0xFFFFFFFF),
            fontSize = 10.sp,
            fontFamily = AppFonts.getAlibabaPuHuiTi(),
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )

        // Underlining is the only styling difference from the preceding label, and the clickable
        // modifier makes only this second label respond to taps.
        Text(
            text = "服务协议、隐私政策",
            modifier = Modifier.clickable(
                onClick = {}
            ),
            color =
             Color(0xFFFFFFFF),
            fontSize = 10.sp,
            fontFamily = AppFonts.getAlibabaPuHuiTi(),
            fontWeight = FontWeight(400),
            textDecoration = TextDecoration.Underline,
            lineHeight = 20.sp
        )
    }
}
