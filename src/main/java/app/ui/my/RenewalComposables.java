/*
 * Holds three shared ComposableLambda singletons: the title, the back icon, and renewalExtra,
 * content that takes PaddingValues and draws RenewalManageKt.RenewalComposablesContent.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RenewalComposables {
    public static final ComposableLambda renewalTitle = ComposableLambdaKt.composableLambdaInstance(-133046521, false, RenewalTitle.instance);
    public static final ComposableLambda renewalBackIcon = ComposableLambdaKt.composableLambdaInstance(-2098888376, false, RenewalBackIcon.instance);
    /**
     * Passes 0 rather than the incoming changed flags, so the callee gets no hint that the padding
     * is unchanged.
     */
    public static final ComposableLambda renewalExtra = ComposableLambdaKt.composableLambdaInstance(1105176417, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (padding, composer, changed) -> { RenewalManageKt.RenewalComposablesContent(padding, composer, 0); return kotlin.Unit.INSTANCE; });
}
