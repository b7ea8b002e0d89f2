/*
 * Builds the picture view title and back icon as composable lambda singletons in static
 * initialization. Each key equals the trace key in the wrapped function, so traces and lambdas
 * line up.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PictureViewLambdas {
    public static final ComposableLambda backLambda;
    public static final ComposableLambda titleLambda;

    static {
        titleLambda = ComposableLambdaKt.composableLambdaInstance(-1486442789, false, PictureViewTitle.INSTANCE);
        backLambda = ComposableLambdaKt.composableLambdaInstance(-1918290980, false, PictureViewBackIcon.INSTANCE);
    }
}
