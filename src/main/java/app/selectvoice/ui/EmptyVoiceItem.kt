/*
 * Defines placeholder content for a lazy-list item: a dark card with 16 dp padding and 20 dp
 * rounded corners, holding a faded image and caption centered in a fixed-height area, followed by
 * a 6 dp spacer. Because it is a LazyItemScope lambda, it is meant to be passed as item content to
 * a lazy list rather than called on its own.
 */
package app.selectvoice.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.resources.AppResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource

val EmptyVoiceItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212033), RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fixed 400 dp height keeps the card the same size whatever the content measures. The
        // column centers the image and caption vertically and horizontally within that height.
        Column(
            modifier = Modifier.fillMaxWidth().height(400.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The image is drawn at 240 dp and 25% opacity. The content description gives screen
            // readers a label.
            Image(
                painter = painterResource(AppResources.ImageResources2.emptyVoiceImage),
                contentDescription = "音色缺省",
                modifier = Modifier.size(240.dp).alpha(0.25F)
            )
            // The caption uses white 14 sp regular-weight text in the theme's font, at 35%
            // opacity, so it stays subdued against the dark card.
            Text(
                "声音的无限可能，等你探索 ~",
                modifier = Modifier.alpha(0.35F),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
    Spacer(modifier = Modifier.height(6.dp))
}
