/*
 * Holds three class-level ComposableLambda singletons built from stateless INSTANCE objects,
 * shared by every caller. AttentionTopBar reads title, and backIcon's key repeats the trace key
 * inside AttentionBackIconLambda.
 */
package app.comment.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AttentionScreenLambdas {

    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1705922118, false, AttentionTitleContent.INSTANCE);

    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1072732025, false, AttentionBackIconLambda.INSTANCE);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(781313038, false, AttentionEmptyLambda.INSTANCE);
}
