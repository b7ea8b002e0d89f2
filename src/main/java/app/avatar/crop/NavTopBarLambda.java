/*
 * Re-run lambda for the whole cropping-avatar screen. It holds the nav controller, title, three
 * paddings and the changed mask from one CroppingAvatarScreen call. On invoke it repeats that call
 * with the composer it is given.
 */
package app.avatar.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavTopBarLambda
        implements Function2 {
    public final String title;
    public final NavController navController;
    public final float startPadding;
    public final float endPadding;
    public final float topPadding;
    public final int changedFlags;

    /**
     * The constructor takes its arguments in the same order as CroppingAvatarScreen, with the nav
     * controller before the title.
     */
    public NavTopBarLambda(NavController navController, String title, float startPadding, float endPadding, float topPadding, int changedFlags) {
        this.navController = navController;
        this.title = title;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only a changed mask is forwarded, because this call carries no default mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NavController navController = this.navController;
        CroppingAvatarScreenKt.CroppingAvatarScreen(navController, title, startPadding, endPadding, topPadding, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
