/*
 * Holds fansBackIcon as one shared ComposableLambda, keyed -2085677233 to match FansBackIcon's
 * trace key.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FansComposables {
    public static final ComposableLambda fansBackIcon = ComposableLambdaKt.composableLambdaInstance(-2085677233, false, FansBackIcon.instance);
}
