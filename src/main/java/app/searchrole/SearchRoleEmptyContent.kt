/*
 * Provides an empty-state view that shows an illustration above a hint text, centered in the
 * available space and lifted slightly upward.
 */
package app.searchrole

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.empty_page
import app.tracking.AppFonts

/**
 * The offset below moves only where the block is drawn, not where it is measured, so the outer
 * Column centers the block first and it is then shifted 60.dp up.
 */
internal object SearchRoleEmptyContent {
    val ComposeEmptyContent = @Composable {
        // 使用一个全屏 Column 作为容器，使内部内容保持居中
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 显式偏移，使视觉上的居中向上移动一些
            Column(
                modifier = Modifier.offset(y = (-60).dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed 240.dp box with ContentScale.Fit keeps the whole image visible, scaled
                // down to fit without cropping.
                Image(
                    painter = painterResource(Res.drawable.empty_page),
                    contentDescription = "缺省页",
                    modifier = Modifier.size(240.dp),
                    contentScale = ContentScale.Fit
                )
                // Nothing separates the image from the text, so the text sits directly below the
                // image's 240.dp box.
                Text(
                    text = "暂无相关内容，试试其他关键词或看看推荐？",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
    }
}
