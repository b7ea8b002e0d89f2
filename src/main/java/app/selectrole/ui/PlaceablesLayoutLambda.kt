package app.selectrole.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

/**
 * One class backs two lambdas chosen by mode: 0 places the search and icon placeables; 1 was
 * Compose's lazy-layout NearestRangeKeyIndexMap interval lambda (library code), which Compose runs itself.
 */
class PlaceablesLayoutLambda private constructor(
    private val mode: Int,
    private val maxWidth: Int,
    private val height: Int,
    private val firstItem: Any?,
    private val secondItem: Any?
) : (Any?) -> Any? {

    constructor(
        searchPlaceable: Placeable,
        maxWidth: Int,
        iconPlaceable: Placeable,
        height: Int
    ) : this(0, maxWidth, height, searchPlaceable, iconPlaceable)

    override fun invoke(p1: Any?): Any? {
        if (mode == 0) {
            val searchPlaceable = firstItem as Placeable
            val iconPlaceable = secondItem as Placeable
            val placementScope = p1 as Placeable.PlacementScope
            with(placementScope) { searchPlaceable.place(x = 0, y = 0) }
            // The icon sits near the bottom-right corner, slightly overlapping the bottom edge.
            with(placementScope) {
                // At density 3 with maxWidth 1080 and a 96 px icon, x = 1080 - 96 - 33 = 951; the
                // icon's bottom reaches 21 px below height.
                iconPlaceable.place(
                    x = maxWidth - iconPlaceable.width - 11.dp.roundToPx(),
                    y = height - iconPlaceable.height + 7.dp.roundToPx()
                )
            }
            // Mode 0 runs as a placement block, so it has no meaningful result.
            return Unit
        }
        throw UnsupportedOperationException("PlaceablesLayoutLambda mode 1: Compose's NearestRangeKeyIndexMap is the library's")
    }
}
