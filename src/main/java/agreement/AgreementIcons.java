package agreement;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the agreement page top bar that app.ui.my.NavBackIconContent (variant 12) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class AgreementIcons {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-2107932593, false, BindAlipayBackIcon.INSTANCE);
}
