/*
 * Shows a black full-screen preview with an image fitted into a fixed-height band centred
 * vertically, and a close icon at the top-left that calls onDismiss. The image band and the icon
 * are both children of the outer box. The icon's align, zIndex and offset place it over the image,
 * and its y offset adds topInset to 5dp.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.close

@Composable
fun ImagePreviewFitContent(
    topInset: Dp,
    onDismiss: () -> Unit,
    imagePath: String?,
) {
    // Shifted up by the top inset; the close button is moved back down by the same amount.
    Box(
        modifier = Modifier
            .background(Color.Black)
            .offset(y = -topInset)
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // The band is always 455dp tall, whatever the image's shape, and sits centred in the outer
        // box; zIndex 1 keeps it below the close icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(455.dp)
                .zIndex(1f)
                .align(Alignment.Center),
            contentAlignment = Alignment.TopStart,
        ) {
            // ContentScale.Fit scales the whole image to fit inside the 455dp band, so a wide or
            // tall image leaves black bars.
            AvatarImage(
                url = imagePath,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }

        // zIndex 2 draws the icon above the band. The offset comes after align, so it moves the
        // icon from the top-start corner: with topInset 24dp, y becomes 29dp, which is 5dp below
        // the screen top once the outer -24dp shift applies. With indication null, a tap shows no
        // ripple.
        Image(
            painter = painterResource(Res.drawable.close),
            contentDescription = "关闭",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopStart)
                .zIndex(2f)
                .offset(x = 16.dp, y = 5.dp + topInset)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss() }
                ),
        )
    }
}
