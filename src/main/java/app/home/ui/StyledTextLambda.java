/*
 * Repeats a call to ComposeJavaWrappers.textContent with the captured text, two long values, line
 * limits, letter spacing and layout callback whenever invoked with a Composer and an Integer.
 */
package app.home.ui;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final long background;
    public final int flags;
    public final int flags2;
    public final long letterSpacing;
    public final int maxLines;
    public final int minLines;
    public final Function1 onLayout;
    public final long textColor;
    public final String text;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The Integer argument is only type-checked and then dropped; flags enters with its lowest
        // bit set, so flags 2 becomes updateChangedFlags(3), and flags2 is passed without that
        // update.
        ComposeJavaWrappers.textContent(this.text, this.background, this.textColor, this.minLines, this.maxLines, this.letterSpacing, this.onLayout, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }

    public StyledTextLambda(String str, long j, long j2, int i, int i2, long j3, Function1 function1, int i3, int i4) {
        this.text = str;
        this.background = j;
        this.textColor = j2;
        this.minLines = i;
        this.maxLines = i2;
        this.letterSpacing = j3;
        this.onLayout = function1;
        this.flags = i3;
        this.flags2 = i4;
    }
}
