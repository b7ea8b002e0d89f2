/*
 * Repeats a call to CustomTextFieldKt.StringTextField with the captured text, change callback,
 * modifier, enabled flag, visual transformation, line limits and composable content whenever
 * invoked with a Composer and an Integer.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final Function2 content;
    public final boolean enabled;
    public final int flags;
    public final int maxLines;
    public final int minLines;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final String text;
    public final VisualTransformation visualTransformation;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Function2 function2 = this.content;
        // Only one mask is stored: flags gets its lowest bit set before updateChangedFlags, and
        // the second mask is always 0, however the lambda was built.
        CustomTextFieldKt.StringTextField(this.text, this.onValueChange, this.modifier, this.enabled, this.visualTransformation, this.minLines, this.maxLines, function2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }

    /**
     * The last parameter becomes flags; minLines and maxLines arrive in that order after the
     * visual transformation and are passed on in the same order.
     */
    public TextFieldLambda(String str, Function1 function1, Modifier modifier, boolean z, VisualTransformation visualTransformation, int i, int i2, Function2 function2, int i3) {
        this.text = str;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.visualTransformation = visualTransformation;
        this.minLines = i;
        this.maxLines = i2;
        this.content = function2;
        this.flags = i3;
    }
}
