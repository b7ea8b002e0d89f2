/*
 * Holds the withdraw screen's composable lambdas as static singletons built once with fixed keys;
 * the backIcon key matches the trace key in WithdrawBackIcon. withdrawContent calls
 * WithdrawButtonContent with change flags 0, ignoring the flags it is given.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WithdrawLambdas {
    public static final ComposableLambda withdrawTitle = ComposableLambdaKt.composableLambdaInstance(751101683, false, WithdrawTitleText.instance);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(1949382260, false, WithdrawBackIcon.INSTANCE);
    public static final ComposableLambda withdrawContent = ComposableLambdaKt.composableLambdaInstance(-649721129, false, (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (composer, changed) -> { WithdrawButtonContentKt.WithdrawButtonContent(composer, 0); return kotlin.Unit.INSTANCE; });
}
