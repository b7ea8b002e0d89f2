/*
 * Builds three ComposableLambda values once, when the class initializes. They wrap
 * SelectedVoicesThumbLambda, SelectedVoicesSliderLambda and SelectedVoicesThumbDot. Each gets its
 * own fixed integer key and tracked set to false, and the abstract class is used only through its
 * static fields.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsFourth {
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;

    static {
        lambda7 = ComposableLambdaKt.composableLambdaInstance(-1521007477, false, SelectedVoicesThumbLambda.instance);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(-1915411316, false, SelectedVoicesSliderLambda.instance);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(225510645, false, SelectedVoicesThumbDot.instance);
    }
}
