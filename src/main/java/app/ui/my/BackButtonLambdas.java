/*
 * Holds one untracked composable lambda, built once at class load, that wraps the shared
 * BackIconLambda3 singleton.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackButtonLambdas {
    public static final ComposableLambda backLambda = ComposableLambdaKt.composableLambdaInstance(1732993252, false, BackIconLambda3.INSTANCE);
}
