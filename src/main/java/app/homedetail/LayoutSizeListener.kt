/*
 * Reports layout results of one composable to the detail screen: each pass stores its measured
 * height in viewModel.alpha and hands its top edge in root coordinates, as Dp, to onLayout. Both
 * when branches run the same steps.
 */
package app.homedetail

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

class LayoutSizeListener(
    private val layout: Int,
    private val viewModel: HomeDetailViewModel,
    private val onLayout: (Dp) -> Unit,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (layout) {
            0 -> {
                viewModel.alpha.value = coordinates.size.height.toFloat()
                val position = coordinates.positionInRoot()
                // Pixels become Dp by dividing by density, e.g. y 300 px at density 2 gives 150
                // dp.
                val layoutDp = with(density) { position.y.toDp() }
                onLayout(layoutDp)
            }

            else -> {
                viewModel.alpha.value = coordinates.size.height.toFloat()
                val position = coordinates.positionInRoot()
                val layoutDp = with(density) { position.y.toDp() }
                onLayout(layoutDp)
            }
        }
    }
}
