package app.avatar.crop;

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
 * Called by detectTransformGestures for each gesture step with centroid, pan, zoom change and
 * rotation change. Only the pan and zoom change are used here.
 */
public final class TransformGestureCallback
        implements Function4 {
    public final Function3 onTransform;
    public final Density density;
    public final MutableState isGesturing;
    public final MutableState lastTime;
    public final State zoom;
    public final State zoomFactor;
    public final State rotation;
    public final MutableState containerSize;
    public final State onPan;
    public final MutableState imageSize;

    public TransformGestureCallback(Function3 onTransform, Density density, MutableState isGesturing,
                                    MutableState lastTime, State zoom, State zoomFactor, State rotation, MutableState containerSize,
                                    State onPan, MutableState imageSize) {
        this.onTransform = onTransform;
        this.density = density;
        this.isGesturing = isGesturing;
        this.lastTime = lastTime;
        this.zoom = zoom;
        this.zoomFactor = zoomFactor;
        this.rotation = rotation;
        this.containerSize = containerSize;
        this.onPan = onPan;
        this.imageSize = imageSize;
    }

    @Override
    public final Object invoke(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
        Offset centroid = (Offset) centroidArg;
        Offset pan = (Offset) panArg;
        // The zoom change is relative to the previous step, not an absolute scale.
        float zoomChange = ((Float) zoomArg).floatValue();
        ((Float) rotationArg).getClass();
        ProvidableCompositionLocal localNavController = CroppingAvatarScreenKt.LocalNavController;
        // Each step marks a gesture as in progress and stores the wall-clock time of the latest
        // step.
        isGesturing.setValue(Boolean.TRUE);
        Long now = System.currentTimeMillis();
        lastTime.setValue(now);
        // Offset packs x in the high 32 bits and y in the low 32 bits
        float panX = Float.intBitsToFloat((int) (pan.unbox_impl() >> 32));
        float panY = Float.intBitsToFloat((int) (pan.unbox_impl() & 0xffffffffL));
        // Pan is passed on as separate x and y pixel values.
        onTransform.invoke(zoomChange, panX, panY);
        // Zoom is read only after onTransform has run.
        float zoomVal = ((Number) zoom.getValue()).floatValue();
        float scaledZoom = zoomVal * ((Number) zoomFactor.getValue()).floatValue();
        // The angle is cut to whole degrees before the modulo, e.g. 450.7 becomes 450, then 90.
        // Only exactly 90 or 270 count as a quarter turn.
        int rotMod = (int) ((Number) rotation.getValue()).floatValue() % 360;
        Density density = this.density;
        State containerSize = this.containerSize;
        Pair dimensions;
        // a quarter turn swaps width (high 32 bits) and height (low 32 bits)
        if (rotMod != 90 && rotMod != 270) {
            // Each side is converted px to dp and back to px, then scaled. For example, a
            // 1080x1920 container at scaledZoom 1.5 gives (1620, 2880).
            dimensions = new Pair(
                    density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) containerSize.getValue()).unbox_impl() >> 32))) * scaledZoom,
                    density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) containerSize.getValue()).unbox_impl() & 0xffffffffL))) * scaledZoom
            );
        } else {
            // The same 1080x1920 container at 90 degrees gives (2880, 1620).
            dimensions = new Pair(
                    density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) containerSize.getValue()).unbox_impl() & 0xffffffffL))) * scaledZoom,
                    density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) containerSize.getValue()).unbox_impl() >> 32))) * scaledZoom
            );
        }
        // These are the zoomed container sides, matched to the image's current orientation.
        float maxWidth = ((Number) dimensions.component1()).floatValue();
        float maxHeight = ((Number) dimensions.component2()).floatValue();
        ((Function4) onPan.getValue()).invoke(
                density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) imageSize.getValue()).unbox_impl() >> 32))),
                density.toPx_0680j_4(density.toDp_u2uoSUM((int) (((IntSize) imageSize.getValue()).unbox_impl() & 0xffffffffL))),
                maxWidth,
                maxHeight
        );
        return Unit.INSTANCE;
    }
}
