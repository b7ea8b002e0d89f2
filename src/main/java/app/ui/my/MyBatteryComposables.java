/*
 * Pairs the battery screen's title and back icon renderers with fixed keys, so callers reuse one
 * lambda for each across recompositions.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyBatteryComposables {
    public static final ComposableLambda header = ComposableLambdaKt.composableLambdaInstance(-1708783233, false, MyBatteryTitleText.INSTANCE);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1212384064, false, MyBatteryBackIcon.INSTANCE);
}
