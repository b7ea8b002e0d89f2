/*
 * Singleton composable lambdas created once at class load, each with a fixed integer key and the
 * tracked flag set to false.
 */
package app.searchrole;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoleSearchLambdas {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1185767711, false, SettingItemUpdater.INSTANCE);
    /**
     * Key 1427440034 is the same key that BackIconLambda passes to traceEventStart.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1427440034, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda roleLambda = ComposableLambdaKt.composableLambdaInstance(-2121757435, false, SearchRoleEmptyContent.INSTANCE.getComposeEmptyContent());
}
