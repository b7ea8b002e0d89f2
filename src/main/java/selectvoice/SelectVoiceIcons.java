package selectvoice;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the select-voice page top bar that app.ui.my.NavBackIconContent (variant 11) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class SelectVoiceIcons {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-273159106, false, BindAlipayBackIcon.INSTANCE);
}
