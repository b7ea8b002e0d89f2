/*
 * Captures every argument of a ComposeJavaWrappers.inputArea call, including two changed masks,
 * and replays that call when the runtime invokes it with a Composer. The typed Function2 bridge
 * unboxes the Integer argument and delegates to the int overload, which ignores that int.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2<Composer, Integer, Unit> {
    public final Function0 onClick;
    public final Function0 onDone;
    public final Function1 onFocusChanged;
    public final Function1 onKeyEvent;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function1 onValueChange;
    public final long textColor;
    public final boolean enableRead;
    public final boolean enableWrite;
    public final FocusRequester focusRequester;
    public final String hint;
    public final String label;
    public final boolean singleLine;
    public final TextFieldValue textFieldValue;
    /**
     * First changed mask; invoke sets its lowest bit before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second changed mask; unlike changed, it goes through updateChangedFlags without its lowest
     * bit being set.
     */
    public final int changed1;

    public TextFieldContent(TextFieldValue textFieldValue, String label, String hint, long textColor, boolean enableWrite, boolean enableRead, boolean singleLine, FocusRequester focusRequester, Function1 onValueChange, Function1 onFocusChanged, Function0 onDone, Function0 onNext, Function0 onPrevious, Function0 onClick, Function1 onKeyEvent, int changed, int changed1) {
        this.textFieldValue = textFieldValue;
        this.label = label;
        this.hint = hint;
        this.textColor = textColor;
        this.enableWrite = enableWrite;
        this.enableRead = enableRead;
        this.singleLine = singleLine;
        this.focusRequester = focusRequester;
        this.onValueChange = onValueChange;
        this.onFocusChanged = onFocusChanged;
        this.onDone = onDone;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onClick = onClick;
        this.onKeyEvent = onKeyEvent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Example: a captured changed value of 0b1000 becomes 0b1001 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changedFlags1 = this.changed1;
        // Passes the arguments in the same order the constructor received them, followed by the
        // composer and the two adjusted masks.
        app.ui.components.ComposeJavaWrappers.inputArea(this.textFieldValue, this.label, this.hint, this.textColor, this.enableWrite, this.enableRead, this.singleLine, this.focusRequester, this.onValueChange, this.onFocusChanged, this.onDone, this.onNext, this.onPrevious, this.onClick, this.onKeyEvent, composer, changedFlags, RecomposeScopeImplKt.updateChangedFlags(changedFlags1));
    }
}
