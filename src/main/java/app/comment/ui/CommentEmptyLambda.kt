/*
 * Renders a centered empty-state placeholder for the comment screen: an image above a faded
 * message, raised above the middle of the area. It is stateless, and its layout, sizes and text
 * match the attention screen's empty state.
 */
package app.comment.ui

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
import app.resources.AppResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource
import app.resources.none

/**
 * Empty-state content shown by the comment screen.
 */
object CommentEmptyLambda {
    @Composable
    operator fun invoke() {
        // Filling the parent lets the vertical and horizontal centering use the full available
        // space.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // A negative y offset of 60dp raises both children as a group without changing their
            // measured layout position.
            Column(modifier = Modifier.offset(y = (-60).dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // Fit scales the image to stay within 240dp of width while keeping its
                // proportions. Without a content description, the image is treated as decorative.
                Image(painter = painterResource(AppResources.drawable.none), contentDescription = null, modifier = Modifier.width(240.dp), contentScale = ContentScale.Fit)
                // The message is drawn in white with 0.35 alpha, at 14sp and normal weight.
                Text("你还没被小伙伴们发现哦", modifier = Modifier.alpha(0.35f), style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()))
            }
        }
    }
}
