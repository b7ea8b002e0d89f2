/*
 * When invoked, clears one of two boolean states on a shared view model, chosen by the index given
 * at construction.
 */
package app.ui.components;

import com.dalmeren.phantombox.shared.MembershipViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MembershipDismissAction implements Function0 {
   public final int index;
   public final MembershipViewModel viewModel;

   public MembershipDismissAction(MembershipViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Index 0 sets visible to false, and any other index, including negative ones, sets loading
      // to false; neither branch touches the other state.
      switch (this.index) {
         case 0:
            this.viewModel.getVisible().setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         default:
            this.viewModel.getLoading().setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
