/*
 * Draws a small rounded chip on a 30% black background: an icon beside a fixed white label, then a
 * dimmer text that embeds remainingCount. It takes only the count and holds no state. It attaches
 * no click handler itself.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme
import app.resources.ImageResources2
import org.jetbrains.compose.resources.painterResource

@Composable
fun GenerateAnotherBatchContent(remainingCount: Int) {
    // The height is fixed at 25.dp and the content is centred inside it, while each text keeps a
    // 22.sp line height. The background shape gives the 6.dp rounded corners.
    Box(modifier = Modifier.height(25.dp).background(Color(0xFF000000).copy(alpha = 0.3f), RoundedCornerShape(6.dp)), contentAlignment = Alignment.Center) {
        // A 9.dp gap separates the icon-and-label group from the count text. Top alignment keeps
        // both texts level because they share the same 12.sp size and 22.sp line height.
        Row(modifier = Modifier.padding(horizontal = 7.dp), horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.Top) {
            Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription makes screen readers skip the icon and rely on the
                // texts next to it.
                Image(painter = painterResource(ImageResources2.generateBatchIcon.value), contentDescription = null, modifier = Modifier.size(12.dp))
                Text(text = "\u6362\u4e00\u6279", style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(), lineHeight = 22.sp))
            }
            // remainingCount is placed between two fixed text pieces exactly as given, so zero or
            // negative values print as they are. The 50% alpha makes this line read as secondary
            // to the label.
            Text(text = "\u5269\u4f59${remainingCount}\u6b21", style = TextStyle(color = Color(0xFFFFFFFF).copy(alpha = 0.5f), fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(), lineHeight = 22.sp))
        }
    }
}
