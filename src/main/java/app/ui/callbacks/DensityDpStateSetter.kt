package app.ui.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Converts a pixel height (from layout coordinates or a raw Int) to Dp and stores it in [state].
 * [kind] selects the input form: 0 and 2 take [LayoutCoordinates], the others take an Int.
 */
class DensityDpStateSetter(
    private val density: Density,
    private val state: MutableState<Dp>,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * A wrong argument type for kind throws ClassCastException.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val coords = t as LayoutCoordinates
                // Only the height is read. For example, 300 px at density 2.0 gives 150 dp.
                state.value = with(density) { coords.size.height.toDp() }
            }
            1 -> {
                val widthPx = t as Int
                state.value = with(density) { widthPx.toDp() }
            }
            2 -> {
                val coords = t as LayoutCoordinates
                state.value = with(density) { coords.size.height.toDp() }
            }
            else -> {
                val px = t as Int
                state.value = with(density) { px.toDp() }
            }
        }
    }
}
