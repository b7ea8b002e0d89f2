/*
 * Renders an empty-state block with the same image resource and layout as the received-likes
 * placeholder, differing only in caption text. A fill-size column centers an inner column, which
 * is shifted upward and holds the picture and a dimmed white line. The content is a single stored
 * composable lambda, so every use shares one instance.
 */
package app.comment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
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
import app.tracking.AppFonts
import org.jetbrains.compose.resources.painterResource

internal object SysInformEmptyContent {
  /**
   * A val of composable function type lets callers pass it directly wherever a composable slot is
   * expected.
   */
  val instance: @Composable () -> Unit =
      @Composable {
        // Filling the parent gives the centering arrangement the full screen area to work in.
        Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The negative y offset raises the group 60dp visually without affecting how the outer
          // column measures or centers it.
          Column(
            modifier = Modifier.offset(y = (-60).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            // No content description marks the image as decorative; ContentScale.Fit preserves its
            // proportions within the 240dp width.
            Image(
              painter = painterResource(AppResources.ImageResources.empty_likes_bg),
              contentDescription = null,
              modifier = Modifier.width(240.dp),
              contentScale = ContentScale.Fit
            )
            // Dimming comes from the 0.35 alpha modifier applied to the text, not from the white
            // color itself.
            androidx.compose.material3.Text(
              text = "你还没被小伙伴们发现哦",
              modifier = Modifier.alpha(0.35f),
              style =
                  TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                  )
            )
          }
        }
      }
}
