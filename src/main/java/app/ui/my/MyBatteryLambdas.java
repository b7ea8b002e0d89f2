/*
 * Holds the battery screens' composable lambdas as static singletons built once with fixed keys.
 * The backIcon and emptyLambda keys match the trace keys in BatteryDetailsBackIcon and
 * EmptyComposableLambda. content adapts a three-argument slot: it forwards the first argument and
 * the composer to ScreenLambdas2.batteryTabIndicator. It passes 0 as the change flags instead of
 * the received changed value.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class MyBatteryLambdas {
    public static final ComposableLambda placeholder = ComposableLambdaKt.composableLambdaInstance(-36399853, false, MyBatteryDetailsTitleText.instance);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-27540844, false, BatteryDetailsBackIcon.INSTANCE);
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-541451909, false, (Function3<Object, Composer, Integer, Unit>) (p1, slotComposer, changed) -> { ScreenLambdas2.batteryTabIndicator.invoke(p1, slotComposer, 0); return Unit.INSTANCE; });
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1761217030, false, EmptyComposableLambda.batteryPlaceholder);
}
