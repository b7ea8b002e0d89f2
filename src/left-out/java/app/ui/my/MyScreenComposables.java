/*
 * Holds four shared ComposableLambda objects, each built once when the class loads around a
 * singleton block under a fixed integer key and with tracking off. Callers reuse them instead of
 * creating a new lambda on each composition.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyScreenComposables {
    public static final ComposableLambda revenueTitleLambda = ComposableLambdaKt.composableLambdaInstance(996541921, false, MyRevenueTitle.INSTANCE);
    /**
     * This key equals the key MyRevenueBackIcon passes to traceEventStart, so change the two
     * together.
     */
    public static final ComposableLambda revenueBackIconLambda = ComposableLambdaKt.composableLambdaInstance(1492941090, false, MyRevenueBackIcon.instance);
    public static final ComposableLambda revenueFlowRowLambda = ComposableLambdaKt.composableLambdaInstance(-948893647, false, RevenueFlowRowContent.instance);
    public static final ComposableLambda badgedBoxLambda = ComposableLambdaKt.composableLambdaInstance(-1211598547, false, BadgedBoxContent2.INSTANCE);
}
