/*
 * Draws an end-of-list footer for a lazy staggered grid: one line of grey text, centered, with
 * 16dp of space above and below.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies

/**
 * 没有更多内容了
 */
@Composable
fun LazyStaggeredGridItemScope.NoMoreFooterItem() {
    // Because the box fills the width and centers its content, the label stays in the middle of
    // whatever width the grid gives this item.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text reads "没有更多了" ("no more"). It is set in 14sp regular weight, using the font
        // family returned by AppFontFamilies.getAlibabaPuHuiTi().
        Text(
            text = "没有更多了",
            style = TextStyle(
                color = Color(0xFF8A9099),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
            )
        )
    }
}
