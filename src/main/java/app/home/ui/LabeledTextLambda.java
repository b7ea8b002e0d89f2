/*
 * Repeats a call to ComposeJavaWrappers.showFullIntroduce with the captured modifier, two strings,
 * tint and click callback whenever invoked with a Composer and an Integer.
 */
package app.home.ui;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledTextLambda implements Function2 {
    public final int flags;
    public final int flags2;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String content;
    public final String title;
    public final long tint;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Composer composer = (Composer) obj;
        // flags gets its lowest bit set before updateChangedFlags, while flags2 goes through
        // unchanged; the Integer argument is only checked to be non-null and of that type, so both
        // masks come from construction.
        ComposeJavaWrappers.showFullIntroduce(this.modifier, this.content, this.title, this.tint, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }

    public LabeledTextLambda(Modifier modifier, String str, String str2, long j, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.content = str;
        this.title = str2;
        this.tint = j;
        this.onClick = function0;
        this.flags = i;
        this.flags2 = i2;
    }
}
