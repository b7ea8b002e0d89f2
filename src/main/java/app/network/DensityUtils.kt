package app.network

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * dp and px conversions for the screens that lay out or draw by hand.
 */
object DensityUtils {
    /** Pixels of a dp length at the given density, e.g. 100 dp at density 2.75 gives 275 px. */
    fun dpToPx(dp: Dp, density: Density): Float = with(density) { dp.toPx() }

    /** The same for a dp value given as a plain number. */
    @JvmStatic
    fun dpToPx(dp: Float, density: Density): Float = dp * density.density

    /** The dp length of a pixel count at the current density. */
    @Composable
    fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
}
