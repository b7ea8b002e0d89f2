/*
 * Renders a stateless loading row for a lazy staggered grid: a small spinner beside a fixed label,
 * centered across the item's width. The caller decides when to emit it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.CircularProgressIndicator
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
 * As an extension on LazyStaggeredGridItemScope, this can only be called inside a staggered grid
 * item block.
 */
@Composable
fun LazyStaggeredGridItemScope.LoadMoreItemContent() {
    // The Box spans the full width and centers the Row inside it, and the 16 dp vertical padding
    // spaces the row from neighbouring cells.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no progress value this spinner is indeterminate. It is sized at 16 dp to sit
            // beside the 14 sp label and uses the same gray.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color(0xFF8A9099),
                strokeWidth = 2.dp
            )
            // The style is built inline with the app's custom font family rather than taken from
            // the theme typography.
            Text(
                text = "加载更多...",
                style = TextStyle(
                    color = Color(0xFF8A9099),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFontFamilies.alibabaPuHuiTi,
                ),
            )
        }
    }
}
