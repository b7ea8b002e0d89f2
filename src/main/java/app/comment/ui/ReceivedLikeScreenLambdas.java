/*
 * Holds three class-level ComposableLambda singletons built from stateless INSTANCE objects, so
 * every caller shares the same objects. ReceivedLikeTopBar reads title, and backIcon's key equals
 * the trace key in ReceivedLikeBackIconLambda.
 */
package app.comment.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReceivedLikeScreenLambdas {

    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(257593874, false, ReceivedLikeTitleContent.INSTANCE);

    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(762656659, false, ReceivedLikeBackIconLambda.INSTANCE);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-1235701286, false, ReceivedLikeEmptyContent.INSTANCE);
}
