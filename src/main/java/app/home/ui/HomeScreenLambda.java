/*
 * Re-runs ComposeJavaWrappers.page with eleven captured values when the Compose runtime calls
 * invoke with a Composer and an int. invoke converts two stored masks with updateChangedFlags, and
 * sets bit 0 only on the first, before calling page and returning Unit.
 */
package app.home.ui;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import app.home.PageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda implements Function2 {
    public final NavController navController;
    public final PageItem listState;
    public final int flags;
    public final HomeViewModel viewModel;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final ScrollState scrollState;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int changedFlags;
    /**
     * Second mask for the call's extra parameters. It is passed without setting bit 0, unlike
     * changedFlags.
     */
    public final int changedFlagsAlt;

    public HomeScreenLambda(NavController navController, PageItem listState, int flags, HomeViewModel viewModel, float paddingStart, float paddingEnd, float paddingTop, ScrollState scrollState, boolean enabled, Function0 onClick, Function0 onDismiss, int changedFlags, int changedFlagsAlt) {
        this.navController = navController;
        this.listState = listState;
        this.flags = flags;
        this.viewModel = viewModel;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int i = (Integer) o2;
        // Only the first mask gets bit 0 set; a stored 8 becomes 9 before updateChangedFlags,
        // while changedFlagsAlt is converted as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsAlt);
        ComposeJavaWrappers.page(this.navController, this.listState, this.flags, this.viewModel, this.paddingStart, this.paddingEnd, this.paddingTop, this.scrollState, this.enabled, this.onClick, this.onDismiss, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
