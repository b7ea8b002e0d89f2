/*
 * Static holder of four ComposableLambda instances, each built once at class initialization by
 * composableLambdaInstance from a fixed integer key, tracking disabled, and a singleton lambda
 * body. The abstract class only exposes these fields.
 */
package app.homedetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeDetailLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1451654456, false, EmptyComposableLambda.INSTANCE);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-1112186777, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1820649482, false, MoreIconLambda.INSTANCE);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(68030813, false, ToggleIconLambda.INSTANCE);
}
