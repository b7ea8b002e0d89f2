/*
 * Builds three composable lambdas once, when the class loads. Each wraps a shared singleton
 * instance under its own fixed key, with tracking turned off.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas3 {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(303962483, false, ActivityCenterTitle.INSTANCE);
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(915550068, false, ActivityCenterBackIcon.INSTANCE);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1316379367, false, ActivityCenterIcons.icon);
}
