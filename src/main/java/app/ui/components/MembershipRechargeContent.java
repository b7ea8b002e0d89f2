/*
 * One Function2 class serves two membership composables and picks between them by the variant
 * field each time it is invoked. Variant 0 calls MembershipRechargeComponents.MembershipPackages,
 * and every other value calls RechargeWayList. Both receive the same captured state and view
 * model, plus the Composer and the adjusted flag word.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.membership.MembershipRechargeUiState;

import com.dalmeren.phantombox.shared.MembershipRechargeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MembershipRechargeContent implements Function2 {
    public final int variant;
    public final MembershipRechargeUiState $state;
    public final MembershipRechargeViewModel $viewModel;
    public final int changedFlags;

    /**
     * variant is the last parameter even though it is assigned first, so call sites pass it after
     * changedFlags.
     */
    public MembershipRechargeContent(MembershipRechargeUiState state, MembershipRechargeViewModel membershipRechargeViewModel, int changedFlags, int variant) {
        this.variant = variant;
        this.$state = state;
        this.$viewModel = membershipRechargeViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        ((Number) p2Int).intValue();
        // Each branch ORs bit 0 into changedFlags before updateChangedFlags, so a stored 2 goes in
        // as 3. Variants 1, 7 and -1 all reach RechargeWayList.
        switch (this.variant) {
            case 0:
                MembershipRechargeUiState state = this.$state;
                MembershipRechargeViewModel viewModel = this.$viewModel;
                Composer composer = (Composer) p1Composer;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MembershipRechargeComponents.MembershipPackages(state, viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                MembershipRechargeUiState state2 = this.$state;
                MembershipRechargeViewModel viewModel2 = this.$viewModel;
                Composer composer2 = (Composer) p1Composer;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MembershipRechargeComponents.RechargeWayList(state2, viewModel2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
