/*
 * Holds the feedback history title and back icon as shared ComposableLambda singletons, each keyed
 * with the number its content class passes to traceEventStart.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackComposables {
    public static final ComposableLambda feedbackHistoryTitle = ComposableLambdaKt.composableLambdaInstance(-2102404893, false, FeedbackHistoryTitle.instance);
    public static final ComposableLambda feedbackBackIcon = ComposableLambdaKt.composableLambdaInstance(1517712036, false, FeedbackBackIcon.instance);
}
