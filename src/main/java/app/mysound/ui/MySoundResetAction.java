package app.mysound.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.dalmeren.phantombox.screens.mySound.MySoundState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that copies the captured sound's id into textState and then sets flagState to true.
 * Both switch branches do the same thing, so kind has no effect. Each call returns Unit.
 */
public final class MySoundResetAction implements Function0 {
    /**
     * Set to true after textState has been updated.
     */
    public final MutableState flagState;
    /**
     * Selects a branch, but both branches are identical.
     */
    public final int kind;
    public final MySoundState soundState;
    /**
     * Receives the sound's id as a String on each invoke.
     */
    public final MutableState textState;

    public MySoundResetAction(MySoundState mySoundState, MutableState textState, MutableState flagState, int kind) {
        this.kind = kind;
        this.soundState = mySoundState;
        this.textState = textState;
        this.flagState = flagState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState textState = this.textState;
        MutableState flagState = this.flagState;
        MySoundState mySoundState = this.soundState;
        switch (this.kind) {
            case 0: {
                // The id is read when the action runs, so it reflects the MySoundState passed to
                // the constructor at that moment.
                String soundId = mySoundState.getId();
                textState.setValue(soundId);
                // Set after textState, so anything reading both sees the new id once the flag is
                // true.
                flagState.setValue(true);
                return Unit.INSTANCE;
            }
            default: {
                String soundId = mySoundState.getId();
                textState.setValue(soundId);
                flagState.setValue(true);
                return Unit.INSTANCE;
            }
        }
    }
}
