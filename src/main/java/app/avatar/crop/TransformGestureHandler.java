/*
 * Pointer-input handler that runs Compose's transform gesture detector over the given scope. For
 * each start it builds a fresh TransformGestureCallback from the captured density and state
 * holders, and the detector feeds gesture events to that callback. The states are shared with the
 * composable that created this handler, so the callback's reads and writes reach that composable.
 */
package app.avatar.crop;

import androidx.compose.foundation.gestures.TransformGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

public final class TransformGestureHandler
        implements PointerInputEventHandler {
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

    public TransformGestureHandler(Function3 onTransform, Density density, MutableState isGesturing,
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
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Passing true turns on pan-zoom lock, so rotation is accepted only when it is detected
        // before any pan or zoom motion.
        Object result = TransformGestureDetectorKt.detectTransformGestures(
                pointerInputScope,
                true,
                new TransformGestureCallback(onTransform, density, isGesturing, lastTime, zoom, zoomFactor, rotation,
                        containerSize, onPan, imageSize),
                continuation
        );
        // If the detector suspends, the suspension marker is handed back so the coroutine
        // machinery resumes it later; otherwise the handler finishes with Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        return Unit.INSTANCE;
    }
}
