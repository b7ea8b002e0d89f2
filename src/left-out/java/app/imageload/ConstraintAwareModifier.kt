/*
 * Supplies a size source that suspends until layout has measured non-zero constraints, then
 * reports the maximum width and height. The measure pass writes incoming constraints into the
 * property, whose setter resumes the waiting coroutines once the constraints are non-zero; execute
 * reads that same property afterwards.
 */
package app.imageload

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.image.core.Executor2
import app.image.core.Pixels
import app.image.core.Size3
import app.image.core.UnboundedConstraint
import app.network.DensityUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ConstraintAwareModifier() : Executor2, LayoutModifier {
    var constraints: Constraints = Constraints()
        set(value) {
            field = value
            // The list is swapped out before resuming, so a continuation added while resuming
            // lands in the new list, not the one being iterated.
            if (!value.isZero && pending.isNotEmpty()) {
                val toResume = pending
                pending = mutableListOf()
                toResume.forEach { it.resume(Unit) }
            }
        }

    private var pending = mutableListOf<CancellableContinuation<Unit>>()

    override suspend fun execute(): Size3 {
        // Wait until the first non-zero constraints have been measured
        if (constraints.isZero) {
            var waiter: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> { cont -> waiter = cont; pending.add(cont) }
            } finally {
                // This only matters on cancellation, because after a normal resume the setter has
                // already dropped the old list.
                waiter?.let { pending.remove(it) }
            }
        }
        // For example, maxWidth 1080 gives Pixels(1080), and an infinite maxWidth gives
        // UnboundedConstraint.Default.
        val w = if (constraints.maxWidth != Constraints.Infinity) Pixels(constraints.maxWidth.also { DensityUtils.validate(it) }) else UnboundedConstraint.Default
        val h = if (constraints.maxHeight != Constraints.Infinity) Pixels(constraints.maxHeight.also { DensityUtils.validate(it) }) else UnboundedConstraint.Default
        return Size3(w, h)
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        this@ConstraintAwareModifier.constraints = constraints
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
