/*
 * Holds the account settings screen's three composable lambdas as static singletons, each built
 * once with a fixed key. The titleText and backIcon keys match the trace keys inside the classes
 * they wrap.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AccountSettingsLambdas {
    public static final ComposableLambda titleText = ComposableLambdaKt.composableLambdaInstance(-1116515103, false, AccountSettingsTitleText.INSTANCE);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1791365470, false, AccountSettingsBackIcon.INSTANCE);
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1071684496, false, ConfirmButtonLabel.INSTANCE);
}
