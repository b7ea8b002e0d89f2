/*
 * Draws the fixed white label "作品总收益" at 12sp, weight 700, in the app's font. It is a stateless
 * singleton whose invoke takes a BoxScope, so it can be called from a Box content block.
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
import app.tracking.AppFonts.getAlibabaPuHuiTi

object RevenueLabelContent {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // wrapContentWidth makes the label only as wide as its text plus 16dp on each side.
        Text(
            text = "作品总收益",
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight(700),
            fontFamily = getAlibabaPuHuiTi()
        )
    }
}
