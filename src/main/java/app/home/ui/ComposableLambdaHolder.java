/*
 * Holds one ComposableLambda, created once when the class loads, that wraps the text lambda from
 * ComposableLambda3 under a fixed key.
 */
package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
   public static final ComposableLambda textLambda = ComposableLambdaKt.composableLambdaInstance(473695500, false, ComposableLambda3.Companion.getTextLambda());
}
