package app.ui.my

import androidx.compose.ui.graphics.painter.Painter

/**
 * imageUrl holds a Painter, not a URL string.
 */
data class CarouselListItem(
    val id: Int,
    val imageUrl: Painter,
    val description: String
)
