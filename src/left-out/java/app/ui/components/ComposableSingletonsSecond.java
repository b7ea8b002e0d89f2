/*
 * Creates one ComposableLambda at class initialization that wraps CloseIconComposable.instance,
 * with a fixed key and tracking off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsSecond {
    public static final ComposableLambda lambda4;

    static {
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1463957045, false, CloseIconComposable.instance);
    }
}
