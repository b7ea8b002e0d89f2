package app.welratro.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the WelraTro page top bar that app.ui.my.NavBackIconContent (variant 13) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class WelraTroComposables {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(941343422, false, BindAlipayBackIcon.INSTANCE);
}
