/*
 * Shows the empty state of a fans list: an image above a faint caption, centered in all available
 * space and lifted slightly. The isOwnProfile flag given at construction only chooses which
 * caption wording appears.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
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
import org.jetbrains.compose.resources.painterResource

import app.resources.AppResources
import app.tracking.AppTheme

class FansEmptyContent(
    private val isOwnProfile: Boolean
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The offset moves drawing 60dp up without changing the measured size, so the outer
            // column centers the group as if it were unshifted, and it ends up 60dp above center.
            Column(
                modifier = Modifier.offset(y = (-60).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Width is fixed at 240dp and Fit keeps the aspect ratio, so the height follows
                // the image; the null description keeps accessibility services from announcing it.
                Image(
                    painter = painterResource(AppResources.ImageResources2.fansEmptyImage),
                    contentDescription = null,
                    modifier = Modifier.width(240.dp),
                    contentScale = ContentScale.Fit
                )

                // An alpha of 0.35 draws the white caption at 35% opacity.
                Text(
                    text = if (isOwnProfile) "你还没被小伙伴们发现哦" else "Ta还没被小伙伴们发现哦",
                    modifier = Modifier.alpha(0.35f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
    }
}
