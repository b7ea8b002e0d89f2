/*
 * Replays one of four home and home-detail composables with arguments captured at construction,
 * chosen by $variant. Variant 0 calls PageBackground with two strings, 1 calls ShareDialog, 2
 * calls PermissionSettingDialog, and any other value calls ControlSettings with a
 * HomeDetailUiState and a HomeDetailViewModel. Every branch passes $value as the long argument,
 * ORs 1 into $changed, runs the result through updateChangedFlags and returns Unit.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.homedetail.HomeDetailScreenKt;
import app.homedetail.HomeDetailUiState;
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeDetailDispatchComposable implements Function2 {
    public final int $variant;
    /**
     * The only long argument. It is passed first to the two dialogs but third to PageBackground
     * and ControlSettings.
     */
    public final long $value;
    public final Object $primary;
    public final Object $secondary;
    public final int $changed;

    /**
     * Meant for variants 1 and 2. primary must be a Function1 for variant 1 or a Function2 for
     * variant 2, since invoke casts it according to the variant.
     */
    public HomeDetailDispatchComposable(long value, Function primary, Function0 secondary, int changed, int variant) {
        this.$variant = variant;
        this.$value = value;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                String str = (String) this.$primary;
                String str2 = (String) this.$secondary;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                HomeScreenKt.PageBackground(str, str2, this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = (Function1) this.$primary;
                Function0 function0 = (Function0) this.$secondary;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                HomeDetailScreenKt.ShareDialog(this.$value, function1, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Function2 function2 = (Function2) this.$primary;
                Function0 function02 = (Function0) this.$secondary;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                HomeDetailScreenKt.PermissionSettingDialog(this.$value, function2, function02, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                HomeDetailUiState homeDetailUiState = (HomeDetailUiState) this.$primary;
                HomeDetailViewModel homeDetailViewModel = (HomeDetailViewModel) this.$secondary;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                HomeDetailScreenKt.ControlSettings(homeDetailUiState, homeDetailViewModel, this.$value, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Used for variant 0 (two Strings) and for the default branch (UI state, then view model). The
     * long comes third here and first in the other constructor.
     */
    public HomeDetailDispatchComposable(Object primary, Object secondary, long value, int changed, int variant) {
        this.$variant = variant;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$value = value;
        this.$changed = changed;
    }
}
