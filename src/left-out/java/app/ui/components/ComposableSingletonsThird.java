/*
 * Builds two ComposableLambda values when the class initializes, from lambda5Content and
 * lambda6Content of ComposableSingletonsThirdLambdas. Each has its own fixed key and tracked set
 * to false.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsThird {
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;

    static {
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-1540814766, false, ComposableSingletonsThirdLambdas.lambda5Content);

        lambda6 = ComposableLambdaKt.composableLambdaInstance(-407073652, false, ComposableSingletonsThirdLambdas.lambda6Content);
    }
}
