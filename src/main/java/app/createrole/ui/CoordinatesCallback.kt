/*
 * Layout callback that reports a form field's vertical offset inside its parent under a fixed key:
 * ids 0–3 map to named fields and any other id maps to "characterTypes".
 */
package app.createrole.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

// Reports the vertical position of a form field under the key selected by [id].
class CoordinatesCallback(
    val id: Int,
    val callback: (String, Int) -> Unit
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a LayoutCoordinates throws ClassCastException.
        val coordinates = p1 as LayoutCoordinates
        when (id) {
            // toInt truncates the y offset, so a y of 123.7 px is reported as 123.
            0 -> callback("fullCharacterSetting", coordinates.positionInParent().y.toInt())
            1 -> callback("openingLine", coordinates.positionInParent().y.toInt())
            2 -> callback("nickname", coordinates.positionInParent().y.toInt())
            3 -> callback("introduction", coordinates.positionInParent().y.toInt())
            else -> callback("characterTypes", coordinates.positionInParent().y.toInt())
        }
        return Unit
    }
}
