/*
 * Renders the empty state of a follow list: a 240dp-wide illustration above a dimmed caption,
 * centered in all the available space. The isSelf flag only changes the caption wording, choosing
 * between the viewer's own list and another user's list.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ImageResources2
import app.tracking.AppFonts
import org.jetbrains.compose.resources.painterResource

class FollowEmptyContent(val isSelf: Boolean) {
    @Composable
    fun Content() {
        // The outer column fills the parent and centers its single child both ways.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offset is applied after layout, so the group is first centered and then drawn
            // 60dp higher. Sizes and positions of the surrounding content are left unchanged.
            Column(
                modifier = Modifier.offset(y = -60.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 空状态图片
                Image(
                    painter = painterResource(ImageResources2.getEmptyFollowImage()),
                    contentDescription = null,
                    modifier = Modifier.width(240.dp),
                    contentScale = ContentScale.Fit
                )

                // The text is pure white at alpha 0.35, so it shows at 35% opacity. isSelf true
                // selects the "你" wording, and false selects the "Ta" wording.
                Text(
                    text = if (isSelf) "你还没关注小伙伴们哦" else "Ta还没关注小伙伴们哦",
                    modifier = Modifier.alpha(0.35f),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF), fontSize = 14.sp,
                        fontWeight = FontWeight.Normal, fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
    }

}
