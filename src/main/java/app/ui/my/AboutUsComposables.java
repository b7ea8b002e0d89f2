/*
 * Builds the About Us top bar's title and back icon lambdas once, at class load, for reuse across
 * compositions.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AboutUsComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-2126993813, false, AboutUsTitleText.instance);
    /**
     * Shares key -87760340 with the trace call inside AboutUsBackIcon.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-87760340, false, AboutUsBackIcon.instance);
}
