/*
 * Composable placeholder for a list with no items: a faded image above a faded caption, centred in
 * the available space, with the caption chosen from category.
 */
package app.screens.lists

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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.AppResources
import app.tracking.AppTheme

class EmptyStateContent(
    private val category: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // fillMaxSize makes Center arrangement centre within the whole area; the -30 dp offset
        // then shifts the group upward without changing its layout size.
        Column(
            modifier = Modifier.fillMaxSize().offset(y = (-30).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 240 dp square at 25% opacity, while the caption uses 35%, so the text stays
            // slightly more visible.
            Image(
                painter = painterResource(AppResources.emptyDataImage.value),
                contentDescription = "暂无数据",
                modifier = Modifier.size(240.dp).alpha(0.25f)
            )
            // Only the exact string "participatedStories" selects the first caption; any other
            // category, including an empty one, gets the second.
            Text(
                text = if (category == "participatedStories") "暂无参演故事" else "暂无对话剧情",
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
