/*
 * Holds one composable lambda that forwards an animated-content scope and a LoginType to
 * LoginTypeContentLambda.INSTANCE.
 */
package app.login.password;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public abstract class MiscSingletons {
    /**
     * The caller's changed flags are discarded, and the forwarded call always receives 0.
     */
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-626660088, false, (Function4<AnimatedContentScope, LoginType, Composer, Integer, Unit>) (scope, loginType, composer, changed) -> { LoginTypeContentLambda.INSTANCE.invoke(scope, loginType, composer, 0); return Unit.INSTANCE; });
}
