/*
 * Creates the title and back icon lambdas for the drafts screen once, in static initialization.
 * Each is untracked, and its key matches the trace key used in the wrapped function.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DraftsLambdas {
    public static final ComposableLambda backLambda;
    public static final ComposableLambda titleLambda;

    static {
        titleLambda = ComposableLambdaKt.composableLambdaInstance(-1773130701, false, DraftsTitle.INSTANCE);
        backLambda = ComposableLambdaKt.composableLambdaInstance(-175479756, false, DraftsBackIcon.INSTANCE);
    }
}
