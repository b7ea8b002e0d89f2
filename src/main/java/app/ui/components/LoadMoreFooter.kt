/*
 * Renders a LazyColumn footer: a full-width box with 16 dp above and below that centres a small
 * spinner beside fixed loading text. No progress value is passed, so the spinner animates
 * indefinitely. The spinner and the text share the same grey, so they read as one hint. Because it
 * is an extension on LazyItemScope, it can only be called from inside a lazy list item block.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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
 * 加载更多footer组件
 * 用于LazyColumn的footer，显示加载指示和提示文字
 */
@Composable
fun LazyItemScope.LoadMoreFooter() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // spacedBy puts an 8 dp gap between the 16 dp spinner and the text. Vertical centring
        // keeps the two aligned even though their heights differ.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                color = Color(0xFF8A9099)
            )
            Text(
                text = "加载更多...",
                style = TextStyle(
                    color = Color(0xFF8A9099),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                )
            )
        }
    }
}
