/*
 * Holds two shared, non-tracked ComposableLambda objects, built once at class load around
 * singleton blocks under fixed keys for callers to reuse.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeleteAccountComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1498082917, false, DeleteAccountTitle.instance);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1574509860, false, DeleteAccountBackIcon.instance);
}
