/*
 * Holds the screen's shared composable lambdas, each created once at class load with a fixed key
 * and tracking disabled, wrapping singleton content objects.
 */
package ui.backgroundmusic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackgroundMusicComposables {

    public static final ComposableLambda contentLambda;

    /**
     * Wraps BackIconComposable under the same key its trace event reports.
     */
    public static final ComposableLambda backIconLambda;

    public static final ComposableLambda navigationLambda;

    public static final ComposableLambda placeholderLambda;

    static {
        // Fixed keys give each lambda a stable identity across compositions.
        contentLambda = ComposableLambdaKt.composableLambdaInstance(428468476, false, CommentItem.INSTANCE);
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(661621787, false, BackIconComposable.instance);
        navigationLambda = ComposableLambdaKt.composableLambdaInstance(-632677124, false, EmptyStateItem.INSTANCE);
        placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-1066238962, false, SpacerItem.INSTANCE);
    }
}
