package app.createrole.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel

// Nested scroll connection that consumes vertical scroll into the view model's offset,
// kept between 0 and maxScroll.
class CreateRoleScrollConnection(
    val maxScroll: Float,
    val viewModel: CreateRoleViewModel,
    mutableState: MutableState<Float>,
    val scrollState: ScrollState,
) : NestedScrollConnection {
    val offsetState: State<Float> = mutableState

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Positive leftover y with the scroll state at 0 means the content is at its top, so the
        // drag can shrink the offset.
        if (available.y > 0.0f && this.scrollState.value == 0) {
            val offsetState = this.offsetState
            if (valueAsFloat(offsetState) > 0.0f) {
                // Takes no more than the offset holds, so it never goes below 0. With offset 30
                // and 50 available, 30 is consumed and 20 passes on.
                val taken = Math.min(available.y, offsetState.value)
                val mutableState = this.viewModel.zoomLevel
                mutableState.value = offsetState.value - taken
                // Only vertical use is reported.
                return Offset(0.0f, taken)
            }
            return Offset.Zero
        }
        return Offset.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A negative y is an upward drag, taken before the child scrolls so the offset grows to
        // maxScroll first.
        if (available.y < 0.0f) {
            val offsetState = this.offsetState
            if (valueAsFloat(offsetState) < this.maxScroll) {
                // Capped by the room left. With offset 80, maxScroll 100 and 50 upward, 20 is
                // taken.
                val taken = Math.min(-available.y, this.maxScroll - offsetState.value)
                val mutableState = this.viewModel.zoomLevel
                mutableState.value = offsetState.value + taken
                // The consumed y keeps the sign of the input, hence -taken.
                return Offset(0.0f, -taken)
            }
            return Offset.Zero
        }
        return Offset.Zero
    }
}
