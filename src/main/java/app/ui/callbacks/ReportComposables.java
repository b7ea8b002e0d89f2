package app.ui.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the report screen's back icon as one ComposableLambda, built once at class load under the
 * icon's trace key.
 */
public abstract class ReportComposables {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-163566324, false, ReportBackIconLambda.INSTANCE);
}
