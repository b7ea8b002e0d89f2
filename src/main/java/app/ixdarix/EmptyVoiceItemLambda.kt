/*
 * Draws the placeholder shown as a lazy list item when there are no voices to list. A dark card
 * with 20dp rounded corners and 16dp padding wraps a fixed-height inner column, which centres a
 * dimmed image above a dimmed caption. A 6dp spacer after the card separates it from whatever item
 * follows.
 */
package app.ixdarix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.foundation.Image
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts
import app.resources.Drawables

object EmptyVoiceItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Background is applied before padding, so the dark colour also fills the 16dp inset
        // around the content.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFF212033), RoundedCornerShape(20.dp))
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 400dp height gives the centred arrangement room to place the image and
            // caption in the middle of the card, whatever the list height.
            Column(
                modifier = Modifier.fillMaxWidth().height(400.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Opacity 0.25 keeps the illustration faint; at 240dp it fits inside the 400dp
                // column together with the caption.
                Image(
                    painter = painterResource(Drawables.emptyVoiceImage()),
                    contentDescription = "音色缺省",
                    modifier =  Modifier
                        .size(240.dp)
                        .alpha(0.25f),
                    contentScale = ContentScale.Fit
                )
                // The caption at 0.35 opacity is a little stronger than the image at 0.25, so the
                // text stays readable against the dark card.
                Text(
                    modifier=Modifier.alpha(0.35f),
                    text = "声音的无限可能，等你探索 ~",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
        // This spacer sits outside the card, so it adds a gap below the card rather than padding
        // inside it.
        Spacer(Modifier.height(6.dp))
    }
}
