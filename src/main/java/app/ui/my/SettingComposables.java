/*
 * Holds the settings title, the back icon and feedbackMisc as shared ComposableLambda singletons,
 * created at class load.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class SettingComposables {
    public static final ComposableLambda settingTitle = ComposableLambdaKt.composableLambdaInstance(-1400890146, false, SettingTitle.instance);
    public static final ComposableLambda settingBackIcon = ComposableLambdaKt.composableLambdaInstance(-904490977, false, SettingBackIcon.instance);
    /**
     * feedbackMisc takes one argument plus the composer and flags, forwards the argument to
     * ScreenLambdas2.feedbackBadge with 0 as its changed flags, and returns Unit.
     */
    public static final ComposableLambda feedbackMisc = ComposableLambdaKt.composableLambdaInstance(-1845409878, false, (Function3<Object, Composer, Integer, Unit>) (p1, slotComposer, changed) -> { ScreenLambdas2.feedbackBadge.invoke(p1, slotComposer, 0); return Unit.INSTANCE; });
}
