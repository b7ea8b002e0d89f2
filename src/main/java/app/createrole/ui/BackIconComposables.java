/*
 * Holds one shared composable lambda built from BackIconLambda's single instance, so every caller
 * draws the back icon with the same function object.
 */
package app.createrole.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable instance of the back icon.
public abstract class BackIconComposables {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1709957922, false, BackIconLambda.instance);
}
