/*
 * Draws the placeholder for an empty search result: a column filling all available space centres a
 * dim illustration above a dim hint line, with no parameters or state.
 */
package app.homesearch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ImageResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource

/**
 * 搜索结果为空时的占位 UI，显示缺省插画 + 文案。
 */
object EmptyResultComposable {
    @Composable
    operator fun invoke() {
        // Center arrangement plus horizontal centring puts the pair in the middle of the screen in
        // both directions.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Opacity 0.25 keeps the illustration faint against the background, and
            // contentDescription gives screen readers a label.
            Image(
                painter = painterResource(ImageResources.emptyPlaceholder),
                contentDescription = "缺省",
                modifier = Modifier
                    .size(240.dp)
                    .alpha(0.25f)
            )
            // White text at 0.35 opacity reads slightly brighter than the illustration above it;
            // the font comes from the app theme.
            Text(
                text = "暂无相关内容，试试其他关键词或看看推荐？",
                modifier = Modifier.alpha(0.35f),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    }
}
