/*
 * Holds four ComposableLambda singletons, created once when the class loads so every use shares
 * the same instance; each gets a fixed key and false for the tracked flag. The editMineBackIcon
 * key matches the one EditMineBackIcon passes to its trace event.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditMineComposables2 {
    public static final ComposableLambda editMineTitle = ComposableLambdaKt.composableLambdaInstance(590006675, false, EditMineTitle.INSTANCE);
    public static final ComposableLambda editMineBackIcon = ComposableLambdaKt.composableLambdaInstance(1788287252, false, EditMineBackIcon.instance);
    public static final ComposableLambda editMineExtra = ComposableLambdaKt.composableLambdaInstance(-1978497002, false, EditMineIconContent.instance);
    public static final ComposableLambda editMineFooter = ComposableLambdaKt.composableLambdaInstance(-1866738201, false, ScreenLambdas2.editMineFooter);
}
