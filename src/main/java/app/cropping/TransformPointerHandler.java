/*
 * Handles pointer input by running Compose's transform gesture detection. Each time the
 * pointer-input block runs, it builds a fresh TransformGestureHandler from the same eight captured
 * values and hands it to detectTransformGestures. That detector calls the handler as pan, zoom and
 * rotation gestures arrive.
 */
package app.cropping;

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

public final class TransformPointerHandler implements PointerInputEventHandler {
    public final Function3 onTransform;
    public final Density density;
    public final State scaleState;
    public final State zoomState;
    public final State rotationState;
    public final MutableState sizeState;
    public final State callbackState;
    public final MutableState containerSizeState;

    public TransformPointerHandler(Function3 onTransform, Density density, State scaleState, State zoomState, State rotationState, MutableState sizeState, State callbackState, MutableState containerSizeState) {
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
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // The State and MutableState fields are passed as holders rather than as values, so the
        // handler can read their current contents when gestures arrive.
        TransformGestureHandler handler = new TransformGestureHandler(this.onTransform, this.density, this.scaleState, this.zoomState, this.rotationState, this.sizeState, this.callbackState, this.containerSizeState);
        // The true argument is panZoomLock: rotation is allowed only if its touch slop is passed
        // before any pan or zoom motion.
        Object result = TransformGestureDetectorKt.detectTransformGestures(scope, true, handler, continuation);
        // While detection is suspended, the marker is returned as is so the coroutine can resume
        // later; once detection returns, Unit is the result.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
