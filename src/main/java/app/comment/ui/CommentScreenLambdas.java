/*
 * Holds three class-level ComposableLambda singletons built from stateless INSTANCE objects and
 * shared by every caller. CommentTopBar reads title, and backIcon's key matches the trace key in
 * CommentBackIconLambda.
 */
package app.comment.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommentScreenLambdas {

    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1735600836, false, CommentTitleContent.INSTANCE);

    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(53841285, false, CommentBackIconLambda.INSTANCE);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(819520652, false, CommentEmptyLambda.INSTANCE);
}
