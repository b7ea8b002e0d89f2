/*
 * Cleanup returned from a DisposableEffect: when the effect leaves composition or is restarted,
 * dispose turns the keyboard helper's soft-input adjustment off.
 */
package app.createrole.ui;

import androidx.compose.runtime.DisposableEffectResult;

import com.dalmeren.phantombox.utils.KeyboardHelper;

// Dispose callback: both kinds switch the soft-input adjustment off again.
public final class DisposableAction implements DisposableEffectResult {
    /**
     * Any value leads to the same call, so the kind changes nothing about the cleanup.
     */
    public final int kind;

    public DisposableAction(int kind) {
        this.kind = kind;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                KeyboardHelper.INSTANCE.setSoftInputAdjust(false);
                return;
            default:
                KeyboardHelper.INSTANCE.setSoftInputAdjust(false);
                return;
        }
    }
}
