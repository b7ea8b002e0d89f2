/*
 * Creates three composable lambdas once, at class load: a title from FeedbackTitleLambda, the back
 * icon from FeedbackBackIcon2 and a wrapper that draws ScreenLambdas2.feedbackBadge.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class FeedbackComposables2 {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-233578349, false, FeedbackTitleLambda.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(964702228, false, FeedbackBackIcon2.instance);
    /**
     * Whatever mask it receives, the wrapper calls feedbackBadge with mask 0, forwarding only its
     * first argument and the composer.
     */
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1852201584, false, (Function3<Object, Composer, Integer, Unit>) (p1, slotComposer, changed) -> { ScreenLambdas2.feedbackBadge.invoke(p1, slotComposer, 0); return Unit.INSTANCE; });
}
