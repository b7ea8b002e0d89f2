/*
 * Shows the image at imageUrl, centred and scaled to fit within fixed margins, when an instance is
 * invoked as a composable.
 */
package app.ui.my

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.imageload.AvatarImage

class PictureViewContent(
    private val imageUrl: String,
) {

    @Composable
    operator fun invoke(values: PaddingValues) {
        // Margins are 12 dp at the sides, 100 dp above and 16 dp below.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Fit shows the whole image at its aspect ratio, leaving empty bands on one axis when
            // the shapes differ.
            AvatarImage(
                url = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
