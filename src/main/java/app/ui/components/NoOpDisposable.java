/*
 * A DisposableEffectResult whose dispose does nothing, so disposing leaves no work behind.
 */
package app.ui.components;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public void dispose() {
        /* no-op */
    }
}
