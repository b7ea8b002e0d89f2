package autonymfail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the real-name failure page top bar that app.ui.my.NavBackIconContent (variant 15) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class NorvenoFailIcons {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1525887015, false, BindAlipayBackIcon.INSTANCE);
}
