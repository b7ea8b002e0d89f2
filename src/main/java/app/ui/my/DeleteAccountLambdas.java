/*
 * Holds two composable lambda singletons, built once in the static initializer. The key of each
 * one matches the trace key inside the function it wraps, for example 1209379646 for the back
 * icon.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeleteAccountLambdas {
    public static final ComposableLambda backLambda;
    public static final ComposableLambda titleLambda;

    static {
        titleLambda = ComposableLambdaKt.composableLambdaInstance(-1119745795, false, DeleteAccountTitle.instance);
        backLambda = ComposableLambdaKt.composableLambdaInstance(1209379646, false, DeleteAccountBackIcon2.INSTANCE);
    }
}
