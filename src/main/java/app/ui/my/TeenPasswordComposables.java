/*
 * Creates the title and back icon lambdas for the teen password screen once, at class load.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TeenPasswordComposables {
    /**
     * Key -2105003614 matches the trace key in TeenPasswordTitleText.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-2105003614, false, TeenPasswordTitleText.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1550528511, false, TeenPasswordBackIcon.instance);
}
