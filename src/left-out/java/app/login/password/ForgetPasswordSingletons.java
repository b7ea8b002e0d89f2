package app.login.password;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Keys 188298877 and -398331029 must match the trace keys in ComposableLambdaBody's default case
 * and case 1.
 */
public abstract class ForgetPasswordSingletons {
    public static final ComposableLambda forgetPasswordContent = ComposableLambdaKt.composableLambdaInstance(902198710, false, ColumnContentLambda.forgetPasswordContent);
    public static final ComposableLambda forgetPasswordIconLambda = ComposableLambdaKt.composableLambdaInstance(188298877, false, ComposableLambdaBody.forgetPasswordIconLambda);
    public static final ComposableLambda forgetPasswordSectionLambda = ComposableLambdaKt.composableLambdaInstance(-398331029, false, ComposableLambdaBody.forgetPasswordLambda);
}
