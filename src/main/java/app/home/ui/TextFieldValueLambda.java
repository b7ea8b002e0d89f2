/*
 * Repeats a call to CustomTextFieldKt.CustomTextField with a captured TextFieldValue, change
 * callback, modifier, enabled flag, visual transformation, an int, a no-argument callback and
 * composable content whenever invoked with a Composer and an Integer.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldValueLambda implements Function2 {
    public final Function2 content;
    public final boolean enabled;
    public final int flags;
    public final int flags2;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final Function0 onVibrate;
    public final TextFieldValue value;
    public final VisualTransformation visualTransformation;
    public final int vibrationIcon;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Function2 function2 = this.content;
        // Both masks pass through updateChangedFlags, but only flags has its lowest bit set first,
        // so flags 8 and flags2 8 arrive as updateChangedFlags(9) and updateChangedFlags(8). The
        // Integer argument is only type-checked.
        CustomTextFieldKt.CustomTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.visualTransformation, this.vibrationIcon, this.onVibrate, function2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags2));
        return Unit.INSTANCE;
    }

    /**
     * Arguments map to fields in parameter order, with the two trailing ints becoming flags and
     * flags2.
     */
    public TextFieldValueLambda(TextFieldValue textFieldValue, Function1 function1, Modifier modifier, boolean z, VisualTransformation visualTransformation, int i, Function0 function0, Function2 function2, int i2, int i3) {
        this.value = textFieldValue;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.visualTransformation = visualTransformation;
        this.vibrationIcon = i;
        this.onVibrate = function0;
        this.content = function2;
        this.flags = i2;
        this.flags2 = i3;
    }
}
