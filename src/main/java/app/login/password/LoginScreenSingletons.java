/*
 * Registers two composable lambdas for the login screens under fixed keys.
 */
package app.login.password;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class LoginScreenSingletons {
    /**
     * Its body, ComposableLambdaBody index 0, reads loginScreenContent when it runs, not at class
     * load, so the later field is set by then.
     */
    public static final ComposableLambda firstSetPasswordComposable = ComposableLambdaKt.composableLambdaInstance(-1684112543, false, ComposableLambdaBody.firstSetPasswordLambda);
    /**
     * Drops the caller's flags and always calls the first-set-password column content with 0.
     */
    public static final ComposableLambda loginScreenContent = ComposableLambdaKt.composableLambdaInstance(-1288511444, false, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, composer, changed) -> { ColumnContentLambda.Companion.getFirstSetPasswordContent().invoke(scope, composer, 0); return Unit.INSTANCE; });
}
