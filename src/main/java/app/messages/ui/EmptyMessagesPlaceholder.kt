/*
 * Draws the empty state of the messages list: an image above a faint caption, centered in all the
 * space available.
 */
package app.messages.ui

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
import org.jetbrains.compose.resources.painterResource
import app.resources.InstancePair
import app.resources.emptyMessagesImage
import app.tracking.AppFonts
import app.resources.Res

@Composable
fun EmptyMessagesPlaceholder() {
    // The outer column fills its parent and centers the inner group both ways. The inner column
    // then shifts the group 60 dp upward, so it sits above the true center without changing how it
    // is measured.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.offset(y = (-60).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Width is fixed at 240 dp, and Fit keeps the image's aspect ratio inside that width.
            // The image is decorative, so it has no content description.
            Image(
                painter = painterResource(Res.drawable.emptyMessagesImage),
                contentDescription = null,
                modifier = Modifier.width(240.dp),
                contentScale = ContentScale.Fit
            )
            // White 14 sp caption in the app font family, drawn at 0.35 alpha so it reads as
            // faint.
            Text(
                text = "一切静悄悄…",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
                modifier = Modifier.alpha(0.35f)
            )
        }
    }
}
