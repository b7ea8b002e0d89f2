/*
 * Holds the revenue detail screen's title, back icon and content slots; the first two wrap
 * singleton renderers, and the third forwards padding to the withdrawal detail renderer.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyRevenueDetailComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(31372671, false, MyRevenueDetailTitle.INSTANCE);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-643477696, false, MyRevenueDetailBackIcon.INSTANCE);
    /**
     * Incoming changed flags are dropped and 0 is passed, so the renderer gets no skip hints from
     * this caller.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1535328039, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (padding, composer, changed) -> { WithdrawalDetailContent.Companion.getInstance().invoke(padding, composer, 0); return kotlin.Unit.INSTANCE; });
}
