/*
 * Wraps FollowBackIcon once, at class load, as the static composable lambda keyed 1252613997.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FollowComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1252613997, false, FollowBackIcon.instance);
}
