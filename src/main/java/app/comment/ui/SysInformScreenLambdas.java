/*
 * Holds three class-level ComposableLambda singletons built from stateless INSTANCE objects and
 * shared by every caller. SysInformTopBar reads title, and backIcon's key repeats the trace key
 * inside SysInformBackIconLambda.
 */
package app.comment.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SysInformScreenLambdas {

    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1198640470, false, SysInformTitleContent.INSTANCE);

    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1580013673, false, SysInformBackIconLambda.INSTANCE);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(274031390, false, SysInformEmptyContent.INSTANCE);
}
