/*
 * Coroutine exception handler that does nothing with any exception passed to it. It is registered
 * in a coroutine context under whichever key the constructor receives.
 */
package app.image.extras;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    public SilentExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
