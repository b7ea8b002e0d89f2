/*
 * Holds two composable lambdas created once at class load, so callers reuse the same instances on
 * every composition.
 */
package app.homesearch.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-935500999, false, BackIconComposable.instance);
    /**
     * Ignores the incoming flags and always passes 0.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1611861797, false, (kotlin.jvm.functions.Function2) (c, ch) -> { EmptyResultComposable.INSTANCE.invoke((androidx.compose.runtime.Composer) c, 0); return kotlin.Unit.INSTANCE; });
}
