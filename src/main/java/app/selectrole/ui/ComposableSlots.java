package app.selectrole.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the select-role page top bar that app.ui.my.NavBackIconContent (variant 10) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class ComposableSlots {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(623050444, false, BindAlipayBackIcon.INSTANCE);
}
