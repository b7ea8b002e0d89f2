/*
 * Captures the seventeen arguments of ComposeJavaWrappers.storyTitleSection, plus three
 * change-flag words, so Compose can run that call again with a new Composer. The constructor
 * assigns every field once. invoke copies the fields into locals, casts the Composer, adjusts the
 * first two flag words, passes everything in the stored order and returns Unit. Strings, booleans,
 * callbacks, a FontWeight, a long color and PaddingValues travel together, so adding a parameter
 * means updating the fields, the constructor and invoke in step.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final int maxLines;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean singleLine;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int maxLength;
    public final FontWeight fontWeight;
    public final boolean showIcon;
    public final boolean showCounter;
    public final boolean showClear;
    public final Function1 onTextChange;
    /**
     * Carried as a plain long and passed through unchanged.
     */
    public final long color;
    public final PaddingValues contentPadding;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Arguments map to fields by position, not by name. dose becomes subtitle, itemId hint, the
     * int subtitle maxLines and newValue onValueChange. dataStore becomes modifier,
     * purchaseListener maxLength, modifier onTextChange and billingResult contentPadding. The last
     * three ints become the three flag words.
     */
    public TextFieldContent(String title, String dose, String itemId, int subtitle, Function1 newValue, boolean acknowledgePurchaseResponseListener, boolean androidXDataStore, Function0 onPurchaseResponse, Modifier dataStore, int purchaseListener, FontWeight fontWeight, boolean showIcon, boolean showCounter, boolean showClear, Function1 modifier, long color, PaddingValues billingResult, int startOffset, int changedFlags, int changedFlags2) {
        this.title = title;
        this.subtitle = dose;
        this.hint = itemId;
        this.maxLines = subtitle;
        this.onValueChange = newValue;
        this.enabled = acknowledgePurchaseResponseListener;
        this.singleLine = androidXDataStore;
        this.onClick = onPurchaseResponse;
        this.modifier = dataStore;
        this.maxLength = purchaseListener;
        this.fontWeight = fontWeight;
        this.showIcon = showIcon;
        this.showCounter = showCounter;
        this.showClear = showClear;
        this.onTextChange = modifier;
        this.color = color;
        this.contentPadding = billingResult;
        this.changedFlags = startOffset;
        this.changedFlags2 = changedFlags;
        this.changedFlags3 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        String title = this.title;
        String subtitle = this.subtitle;
        String hint = this.hint;
        int maxLines = this.maxLines;
        Function1 onValueChange = this.onValueChange;
        boolean enabled = this.enabled;
        boolean singleLine = this.singleLine;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        int maxLength = this.maxLength;
        FontWeight fontWeight = this.fontWeight;
        boolean showIcon = this.showIcon;
        boolean showCounter = this.showCounter;
        boolean showClear = this.showClear;
        Function1 onTextChange = this.onTextChange;
        long color = this.color;
        PaddingValues contentPadding = this.contentPadding;
        // Throws ClassCastException unless the first argument is a Composer and the second a
        // Number.
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // The first word gets bit 0 and the second is only updated; the wrapper has no defaults,
        // so the third (the default mask) is not passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Order matters here. onValueChange and onTextChange are both Function1, and enabled,
        // singleLine and the three show flags are all boolean. A swap among them still compiles
        // but changes which value storyTitleSection receives.
        ComposeJavaWrappers.storyTitleSection(title, subtitle, hint, maxLines, onValueChange, enabled, singleLine, onClick, modifier, maxLength, fontWeight, showIcon, showCounter, showClear, onTextChange, color, contentPadding, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
