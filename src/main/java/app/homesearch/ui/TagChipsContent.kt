/*
 * Renders each tag of a card as a small white text chip on a translucent dark rounded background,
 * in list order.
 */
package app.homesearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts.appFontFamily

/**
 * The tag chips of a result card, drawn in the card's FlowRow (the scope arrives as the parameter).
 */
class TagChipsContent(val card: Search) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Each tag is shown through toString, so tags that aren't strings display their string
        // form, and an empty list draws nothing.
        card.tags.forEach { tag ->
            Text(
                text = tag.toString(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = appFontFamily()
                ),
                modifier = Modifier
                    .background(Color(0x66000000), RoundedCornerShape(6.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }
}
