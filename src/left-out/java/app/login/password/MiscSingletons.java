package app.login.password;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The key -626660088 identifies this untracked lambda and must stay unique.
 */
public abstract class MiscSingletons {
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-626660088, false, LoginTypeContentLambda.instance);
}
