/*
 * Holds one carousel entry: an id, a painter and its description.
 */
package app.ui.my

import androidx.compose.ui.graphics.painter.Painter

data class CarouselListItem(
    val id: Int,
    val painter: Painter,
    val description: String
)
