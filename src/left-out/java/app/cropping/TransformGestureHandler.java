package app.cropping;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Handles each transform event with centroid, pan, zoom and gesture rotation. The centroid and
 * gesture rotation are not used.
 */
public final class TransformGestureHandler implements Function4 {
    public final Function3 onTransform;
    public final Density density;
    public final State scaleState;
    public final State zoomState;
    public final State rotationState;
    public final MutableState sizeState;
    public final State callbackState;
    public final MutableState containerSizeState;

    public TransformGestureHandler(Function3 onTransform, Density density, State scaleState, State zoomState, State rotationState, MutableState sizeState, State callbackState, MutableState containerSizeState) {
        this.onTransform = onTransform;
        this.density = density;
        this.scaleState = scaleState;
        this.zoomState = zoomState;
        this.rotationState = rotationState;
        this.sizeState = sizeState;
        this.callbackState = callbackState;
        this.containerSizeState = containerSizeState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        Offset centroid = (Offset) o;
        Offset pan = (Offset) o1;
        Float zoom = (Float) o2;
        zoom.floatValue();
        ((Float) o3).floatValue();
        // Offset packs x as float bits in the high 32 bits and y in the low 32. For example,
        // 0x3F80000000000000 unpacks to x 1.0 and y 0.0.
        float panX = Float.intBitsToFloat((int) (pan.unbox_impl() >> 32));
        float panY = Float.intBitsToFloat((int) (pan.unbox_impl() & 0xffffffffL));
        // onTransform gets the raw zoom and pan before any size is computed.
        this.onTransform.invoke(zoom, panX, panY);
        ProvidableCompositionLocal local = CroppingBgScreenKt.LocalNavController;
        float scale = ((Number) this.scaleState.getValue()).floatValue();
        // This is zoom times scale, for example 2 × 1.5 = 3.
        float totalScale = ((Number) this.zoomState.getValue()).floatValue() * scale;
        // The angle is truncated to int and then taken % 360, so 450.7 gives 90. A negative angle
        // stays negative, so -90 takes the unswapped branch.
        int rotation = (int) ((Number) this.rotationState.getValue()).floatValue() % 360;
        Density density = this.density;
        State sizeState = this.sizeState;
        Pair pair;
        // A quarter turn swaps the image's width and height.
        if (rotation != 90 && rotation != 270) {
            // IntSize keeps width in the high 32 bits and height in the low 32. Each value goes px
            // to dp and back before scaling: at density 2, 200 px becomes 100 dp and then 200 px.
            pair = new Pair<>(density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) sizeState.getValue()).unbox_impl() >> 32))) * totalScale,
                    density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) sizeState.getValue()).unbox_impl() & 0xffffffffL))) * totalScale);
        } else {
            pair = new Pair<>(density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) sizeState.getValue()).unbox_impl() & 0xffffffffL))) * totalScale,
                    density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) sizeState.getValue()).unbox_impl() >> 32))) * totalScale);
        }
        float width = ((Number) pair.component1()).floatValue();
        float height = ((Number) pair.component2()).floatValue();
        // The callback is read from State on every event, so the newest one is used.
        Function4 callback = (Function4) this.callbackState.getValue();
        State containerSizeState = this.containerSizeState;
        // The arguments are container width and height in px, then the scaled image width and
        // height.
        callback.invoke(density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) containerSizeState.getValue()).unbox_impl() >> 32))), density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) containerSizeState.getValue()).unbox_impl() & 0xffffffffL))), width, height);
        return Unit.INSTANCE;
    }
}
