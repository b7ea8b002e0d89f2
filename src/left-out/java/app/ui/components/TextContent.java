/*
 * Packages the arguments of DensityUtils.annotatedTextField into an object that Compose can invoke
 * with a Composer and an int to run that call again. The constructor stores a plain string and an
 * AnnotatedString, line limits, flags, hint and suffix strings and three callbacks. invoke copies
 * them to locals, refreshes the two change-flag words, forwards everything in the stored order and
 * returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import app.network.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final String text;
    public final AnnotatedString annotatedText;
    public final int maxLines;
    public final int minLines;
    public final boolean singleLine;
    public final boolean enabled;
    public final String hint;
    public final Function1 onValueChange;
    public final String suffix;
    public final Function0 onClick;
    public final boolean readOnly;
    public final Function1 onFocusChange;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Arguments map to fields by position, not by name. The fifth, minLines, is a boolean stored
     * as singleLine, and the sixth, singleLine, is stored as enabled. activity becomes onClick and
     * context becomes readOnly.
     */
    public TextContent(String update, AnnotatedString content, int maxLines, int minLineCount, boolean minLines, boolean singleLine, String index, Function1 notificationId, String suffix, Function0 activity, boolean context, Function1 onFocusChange, int changedFlags, int changedFlags2) {
        this.text = update;
        this.annotatedText = content;
        this.maxLines = maxLines;
        this.minLines = minLineCount;
        this.singleLine = minLines;
        this.enabled = singleLine;
        this.hint = index;
        this.onValueChange = notificationId;
        this.suffix = suffix;
        this.onClick = activity;
        this.readOnly = context;
        this.onFocusChange = onFocusChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        String text = this.text;
        AnnotatedString annotatedText = this.annotatedText;
        int maxLines = this.maxLines;
        int minLines = this.minLines;
        boolean singleLine = this.singleLine;
        boolean enabled = this.enabled;
        String hint = this.hint;
        Function1 onValueChange = this.onValueChange;
        String suffix = this.suffix;
        Function0 onClick = this.onClick;
        boolean readOnly = this.readOnly;
        Function1 onFocusChange = this.onFocusChange;
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // Only the first flag word has bit 0 ORed in before updateChangedFlags, so a stored 0 goes
        // in as 1; the second word is adjusted without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Arguments are positional, and the booleans sit next to each other, so this order must
        // stay in step with annotatedTextField's parameters.
        DensityUtils.annotatedTextField(text, annotatedText, maxLines, minLines, singleLine, enabled, hint, onValueChange, suffix, onClick, readOnly, onFocusChange, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
