/*
 * DisposableEffectResult whose dispose does nothing, for an effect that needs no cleanup when it
 * leaves composition.
 */
package app.homedetail;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
    }
}
