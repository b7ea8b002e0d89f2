/*
 * Holds three shared Compose lambda objects. Each is built once, when the class loads, around a
 * stateless singleton body, so callers can pass the same instance instead of allocating a new one.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 页面中复用的 Compose lambda 实例
 */
public abstract class ComposableLambdas {
    /**
     * The false flag makes the lambda untracked, which suits bodies that capture nothing. The
     * integer is its fixed key.
     */
    public static final ComposableLambda placeholderLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -407161133,
                    false,
                    BindAlipayTitleLambda.INSTANCE);
    public static final ComposableLambda bindErrorTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -108929580,
                    false,
                    BindAlipayBackIcon.INSTANCE);
    public static final ComposableLambda backIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -264975699,
                    false,
                    AlipayBindContent.INSTANCE);
}
