/*
 * Draws a placeholder: a 240dp-wide image above a faint white caption, centered in all available
 * space and lifted slightly. The composable is built once and held in a val, so every caller
 * receives the same lambda instance instead of a new one.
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

internal object ReceivedLikeEmptyContent {
  /**
   * Kept as a lambda value rather than a function so it can be handed straight to a composable
   * slot parameter.
   */
  val instance: @Composable () -> Unit =
      @Composable {
        // The outer column fills the parent so its center arrangement centers the inner group on
        // both axes.
        Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // Offset moves the group 60dp up only when drawn; its measured size is unchanged, so the
          // outer centering still uses the unshifted bounds.
          Column(
            modifier = Modifier.offset(y = (-60).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            // The image is decorative (null content description), and Fit scales it to the 240dp
            // width while keeping its aspect ratio.
            Image(
              painter = painterResource(AppResources.ImageResources.empty_likes_bg),
              contentDescription = null,
              modifier = Modifier.width(240.dp),
              contentScale = ContentScale.Fit
            )
            // The color is opaque white; the 0.35 alpha modifier dims the whole caption, so a new
            // color would still appear faded.
            androidx.compose.material3.Text(
              text = "你的首赞正在路上",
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
