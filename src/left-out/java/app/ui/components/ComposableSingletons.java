/*
 * Creates three ComposableLambda values once, during static initialization, and exposes them as
 * final fields. The first and third wrap content from ComposableSingletonsLambdas and the second
 * wraps AddIconSingleton.instance. Each has its own fixed integer key and tracked set to false.
 * The class is abstract, so its fields are only reached statically.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1979973964, false, ComposableSingletonsLambdas.lambda1Content);

        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1800700771, false, AddIconSingleton.instance);

        lambda3 = ComposableLambdaKt.composableLambdaInstance(837158268, false, ComposableSingletonsLambdas.lambda3Content);
    }
}
