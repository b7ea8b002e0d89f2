/*
 * Creates two static untracked composable lambdas at class load, one from TeenModeTitleLambda
 * keyed -127277677 and one from BackIconLambda2 keyed 1071002900.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopBarComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-127277677, false, TeenModeTitleLambda.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1071002900, false, BackIconLambda2.INSTANCE);
}
