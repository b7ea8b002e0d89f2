/*
 * A Function2 that Compose invokes with a Composer and an Integer of changed flags. It forwards
 * the stored enabled flag, callback, and changed and defaults masks, plus the incoming flags, to
 * one of three composable functions chosen by kind. Kinds 0 and 1 need a Function2 callback. Every
 * other kind needs a Function0.
 */
package app.ui.wrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.backhandler.BackHandler_androidKt;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperFunction implements Function2 {
    /**
     * These captured masks are passed unchanged before the composer. The flags received by invoke
     * go separately as the last argument.
     */
    public final int changed;
    public final int defaults;
    public final int kind;
    public final boolean enabled;
    /**
     * Typed loosely so that one class serves both callback shapes. A mismatch with kind only shows
     * up as a ClassCastException inside invoke.
     */
    public final Function callback;

    public ComposeWrapperFunction(boolean enabled, Function callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind selects the wrapped composable; the default branch takes a Function0 callback
        switch (this.kind) {
            case 0: {
                Function2 function2 = (Function2) this.callback;
                Composer composer = (Composer) composerArg;
                // changedArg must be a non-null Integer. A null here throws NullPointerException
                // on unboxing.
                int intValue = ((Integer) changedArg).intValue();
                return BackHandler_androidKt.a(this.enabled, function2, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Function2 function2 = (Function2) this.callback;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavComposeUtils_androidKt.a(this.enabled, function2, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Function0 function0 = (Function0) this.callback;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return BackHandler_androidKt.b(this.enabled, function0, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
