/*
 * Callback that receives a measured top bar height in Dp. Unless the view model reports a selected
 * state, it stores that height minus the top padding, converted to pixels with the screen density,
 * and marks the bar as measured. kind picks one of two branches; both perform the same update and
 * return Unit.
 */
package app.homedetail;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopBarHeightCollector implements Function1 {
    public final /* synthetic */ Density $density;
    public final int kind;
    public final /* synthetic */ PaddingValues $paddingValues;
    public final HomeDetailViewModel viewModel;

    public TopBarHeightCollector(HomeDetailViewModel homeDetailViewModel, Density density, PaddingValues paddingValues, int i) {
        // kind 0 takes the first branch; every other value takes the default branch.
        this.kind = i;
        this.viewModel = homeDetailViewModel;
        this.$density = density;
        this.$paddingValues = paddingValues;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                Dp dp = (Dp) obj;
                // While selected is true, the stored height and measured flag keep their last
                // values.
                if (!((Boolean) this.viewModel.getSelectedFlow().getValue()).booleanValue()) {
                    // Example: 120dp measured with 24dp of top padding gives 96dp, which at
                    // density 2.5 stores 240px.
                    float height = Dp.constructor_impl(dp.unbox_impl() - this.$paddingValues.calculateTopPadding_D9Ej5fM());
                    this.viewModel.getTopBarHeightPx().setValue(this.$density.toPx_0680j_4(height));
                    // The flag is set only after a height has been written.
                    this.viewModel.getTopBarMeasured().setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                Dp dp2 = (Dp) obj;
                // Same test as kind 0: a selected state skips the update and returns Unit at once.
                if (((Boolean) this.viewModel.getSelectedFlow().getValue()).booleanValue()) {
                    unit = Unit.INSTANCE;
                } else {
                    // Same subtraction and conversion as kind 0, with the same result for the same
                    // inputs.
                    float height2 = Dp.constructor_impl(dp2.unbox_impl() - this.$paddingValues.calculateTopPadding_D9Ej5fM());
                    this.viewModel.getTopBarHeightPx().setValue(this.$density.toPx_0680j_4(height2));
                    this.viewModel.getTopBarMeasured().setValue(Boolean.TRUE);
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
