/*
 * Shows a full-width dark footer with rounded bottom corners under the music list. It holds a
 * small purple spinner while more items load, or a faded "no more data" line once hasMore is
 * false, and it draws nothing otherwise.
 */
package ui.backgroundmusic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

/**
 * 🎨 加载更多底部组件（加载中/没有更多）
 */
@Composable
fun LoadMoreFooter(state: State<BackgroundMusicUiState>) {
    // isLoadingMore is tested first, so the spinner shows even when hasMore is already false.
    if (state.value.isLoadingMore) {
        // Both branches repeat the same background colour, corner shape and 16.dp padding, so any
        // change to the footer's look has to be made in both places.
        Box(modifier = Modifier.fillMaxWidth().background(color = Color(0xFF212033), shape = RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp)).padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color(0xFFA963FF)) }
    } else if (!state.value.hasMore) {
        Box(modifier = Modifier.fillMaxWidth().background(color = Color(0xFF212033), shape = RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp)).padding(16.dp), contentAlignment = Alignment.Center) {
            // The text reads "no more data".
            val text = "没有更多数据了"
            val color = Color.White
            val fontSize = 12.sp
            val fontWeight = FontWeight.W400
            val alibabaPuHuiTi = AppFonts.alibabaPuHuiTi
            Text(text = text, modifier = Modifier.alpha(0.5f), style = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = alibabaPuHuiTi))
        }
    }
}
