/*
 * Resolves an image size asynchronously: awaitSize suspends until sizeState holds a non-null value
 * and returns the first such value. Other code publishes a size by writing to sizeState.
 */
package image.size;

import app.homedetail.IndexedFlow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AsyncImageSizeResolver implements SizeResolver {

    // Latest size; null until one is known.
    public final MutableStateFlow sizeState = StateFlowKt.MutableStateFlow(null);

    @Override
    public Object awaitSize(Continuation continuation) {
        // Nulls are dropped before first is applied, so if sizeState is never set, the caller
        // stays suspended.
        return FlowKt.first(new IndexedFlow(FlowKt.filterNotNull(sizeState), 9), continuation);
    }

    @Override
    public String getKey() {
        return "AsyncImageSize";
    }

    @Override
    public String toString() {
        return "AsyncImageSizeResolver@" + common.ObjectIdentity.hashString(this);
    }
}
