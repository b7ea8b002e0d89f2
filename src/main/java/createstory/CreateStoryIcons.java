package createstory;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.my.BindAlipayBackIcon;

/**
 * The back icon of the create-story page top bar that app.ui.my.NavBackIconContent (variant 16) puts in its
 * IconButton: the shared 22dp back arrow, built once when the class loads.
 */
public abstract class CreateStoryIcons {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1829774847, false, BindAlipayBackIcon.INSTANCE);
}
