package app.ui.my;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Result for a disposable effect that needs no cleanup on leaving composition.
 */
public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
        // No-op: do nothing when dispose() is called
    }
}
