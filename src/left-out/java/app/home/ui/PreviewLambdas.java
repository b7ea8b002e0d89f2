/*
 * Builds three composable lambda instances once, when the class is initialised, each wrapping a
 * content lambda from another class under its own fixed integer key with tracking switched off, so
 * every caller shares the same three instances.
 */
package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(-1695586441, false, ComposableLambda3.firstContentLambda);
    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(1593685612, false, ConfigOption.secondContentLambda);
    public static final ComposableLambda thirdContent = ComposableLambdaKt.composableLambdaInstance(-1844351525, false, ComposableLambda3.thirdContentLambda);
}
