/*
 * Draws the placeholder card for an empty music list. The card is a dark rounded panel with a
 * fixed-height inner area, and a faded image sits above a faded line of text in that area. A small
 * gap follows the card.
 */
package ui.backgroundmusic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import org.jetbrains.compose.resources.painterResource
import app.resources.emptyStateImage
import app.tracking.AppFonts.appFontFamily

/**
 * 空状态项组件
 */
object EmptyStateItem {
    /**
     * The invoke operator lets callers write EmptyStateItem() as if it were a plain composable
     * function.
     */
    @Composable
    operator fun invoke() {
        // The background is applied before the padding, so the 16dp inset falls inside the
        // coloured rounded card rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFF212033),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(PaddingValues(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 400dp height gives the centred image and text a stable area, so the card's
            // size does not depend on its content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Image and text are dimmed separately, with alpha 0.25 and 0.35, so both fade
                // against the dark card without changing their source colours.
                Image(
                    painter = painterResource(emptyStateImage()),
                    contentDescription = "音色缺省",
                    modifier = Modifier
                        .size(240.dp)
                        .alpha(0.25f)
                )
                Text(
                    text = "声音的无限可能，等你探索 ~",
                    modifier = Modifier
                        .alpha(0.35f),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = appFontFamily()
                    )
                )
            }
        }
        // The Spacer sits outside the card's Column, so it becomes a sibling in the caller's
        // layout and matches the 6dp gap that SpacerItem adds.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
