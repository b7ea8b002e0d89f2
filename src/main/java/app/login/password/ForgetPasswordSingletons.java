/*
 * Registers three composable lambdas under fixed keys for the forget-password screen. The false
 * argument is the tracked flag, so none of them is tracked.
 */
package app.login.password;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ForgetPasswordSingletons {
    /**
     * The caller's changed flags are ignored, and the column content is always invoked with 0.
     * ComposableLambdaBody index 1 wraps this lambda in a background.
     */
    public static final ComposableLambda forgetPasswordContent = ComposableLambdaKt.composableLambdaInstance(902198710, false, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, composer, changed) -> { ColumnContentLambda.Companion.getForgetPasswordContent().invoke(scope, composer, 0); return Unit.INSTANCE; });
    public static final ComposableLambda forgetPasswordIconLambda = ComposableLambdaKt.composableLambdaInstance(188298877, false, ComposableLambdaBody.forgetPasswordIconLambda);
    public static final ComposableLambda forgetPasswordSectionLambda = ComposableLambdaKt.composableLambdaInstance(-398331029, false, ComposableLambdaBody.forgetPasswordLambda);
}
