/*
 * Creates the purchase records screen's title, back icon and content lambdas once, in the static
 * initializer. The title and back icon wrap Function2 singletons. The third wraps a three-argument
 * lambda that receives padding values.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PurchaseRecordsLambdas {
    public static final ComposableLambda backLambda;
    public static final ComposableLambda extraLambda;
    public static final ComposableLambda titleLambda;

    static {
        titleLambda = ComposableLambdaKt.composableLambdaInstance(1189635071, false, PurchaseRecordsTitle.INSTANCE);
        backLambda = ComposableLambdaKt.composableLambdaInstance(514784704, false, PurchaseRecordsBackIcon.INSTANCE);
        // The content lambda passes the padding and composer through but always sends 0 as the
        // changed flags, whatever value the caller supplied.
        extraLambda = ComposableLambdaKt.composableLambdaInstance(-377065639, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (padding, composer, changed) -> { PurchaseRecordsExtraLambdaKt.PurchaseRecordsExtraLambda(padding, composer, 0); return kotlin.Unit.INSTANCE; });
    }
}
