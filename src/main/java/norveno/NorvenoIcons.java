package norveno;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the real-name (norveno) page top bar that app.ui.my.NavBackIconContent (variant 14) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class NorvenoIcons {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1591144229, false, BindAlipayBackIcon.INSTANCE);
}
