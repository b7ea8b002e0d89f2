package app.createrole.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;

// Nested scroll connection that consumes vertical scroll into the view model's offset,
// kept between 0 and maxScroll.
public final class CreateRoleScrollConnection implements NestedScrollConnection {
    public final float maxScroll;
    public final CreateRoleViewModel viewModel;
    public final State offsetState;
    public final ScrollState scrollState;

    public CreateRoleScrollConnection(float maxScroll, CreateRoleViewModel createRoleViewModel, MutableState mutableState, ScrollState scrollState) {
        this.maxScroll = maxScroll;
        this.viewModel = createRoleViewModel;
        this.offsetState = mutableState;
        this.scrollState = scrollState;
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // The low 32 bits of the packed Offset hold y. Positive leftover y with the scroll state
        // at 0 means the content is at its top, so the drag can shrink the offset.
        if (Float.intBitsToFloat((int) (available & 4294967295L)) > 0.0f && this.scrollState.getValue() == 0) {
            State offsetState = this.offsetState;
            if (CreateRoleScreenKt.valueAsFloat(offsetState) > 0.0f) {
                // Takes no more than the offset holds, so it never goes below 0. With offset 30
                // and 50 available, 30 is consumed and 20 passes on.
                float taken = Math.min(Float.intBitsToFloat((int) (available & 4294967295L)), ((Number) offsetState.getValue()).floatValue());
                MutableState mutableState = this.viewModel.zoomLevel;
                mutableState.setValue(((Number) offsetState.getValue()).floatValue() - taken);
                // x is 0 in the high bits and the consumed y is in the low bits, so only vertical
                // use is reported.
                return Offset.constructor_impl((((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(taken) & 4294967295L));
            }
            return Offset.Companion.getZero_F1C5BW0();
        }
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // A negative y is an upward drag, taken before the child scrolls so the offset grows to
        // maxScroll first.
        if (Float.intBitsToFloat((int) (available & 4294967295L)) < 0.0f) {
            State offsetState = this.offsetState;
            if (CreateRoleScreenKt.valueAsFloat(offsetState) < this.maxScroll) {
                // Capped by the room left. With offset 80, maxScroll 100 and 50 upward, 20 is
                // taken.
                float taken = Math.min(-Float.intBitsToFloat((int) (available & 4294967295L)), this.maxScroll - ((Number) offsetState.getValue()).floatValue());
                MutableState mutableState = this.viewModel.zoomLevel;
                mutableState.setValue(((Number) offsetState.getValue()).floatValue() + taken);
                // The consumed y keeps the sign of the input, hence -taken.
                return Offset.constructor_impl((((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(-taken) & 4294967295L));
            }
            return Offset.Companion.getZero_F1C5BW0();
        }
        return Offset.Companion.getZero_F1C5BW0();
    }
}
