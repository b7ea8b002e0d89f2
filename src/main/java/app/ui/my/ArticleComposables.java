/*
 * Holds two shared, non-tracked ComposableLambda objects, built once at class load around
 * singleton blocks under fixed keys for callers to reuse.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ArticleComposables {
    public static final ComposableLambda articleTopBarLambda = ComposableLambdaKt.composableLambdaInstance(170380935, false, BlackListTitle.INSTANCE);
    public static final ComposableLambda articleBodyLambda = ComposableLambdaKt.composableLambdaInstance(666780104, false, BlackListBackIcon.INSTANCE);
}
