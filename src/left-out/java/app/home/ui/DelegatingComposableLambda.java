/*
 * Holds one argument and a kind, and on invoke forwards that argument to the composable or library
 * function the kind selects. Kinds 0 to 3, and every value outside 0 to 7, call a one-argument
 * screen composable with the Composer and the saved flags with the lowest bit set, then return
 * Unit. Kinds 4 to 7 instead pass the saved int unchanged plus the second argument unboxed as an
 * int, and return whatever the callee returns.
 */
package app.home.ui;

import app.ui.my.MyBatteryDetailsScreenKt;
import app.ui.my.PurchaseRecord;
import app.ui.my.PurchaseRecordsComposables;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import app.membership.MembershipRechargeUiState;
import app.ui.components.MembershipRechargeComponents;

import com.dalmeren.phantombox.model.BatteryDetailInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposableLambda implements Function2 {
    public final Object content;
    public final int kind;
    public final int changedFlags;

    /**
     * kind is the last parameter, after the flags, so callers pass (content, flags, kind) in that
     * order. content must have the type its kind casts to.
     */
    public DelegatingComposableLambda(Object content, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CommentComponents.CommentActionButton((Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                HomeSectionHeader.SectionTitle((String) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                MyBatteryDetailsScreenKt.BatteryDetailContent((BatteryDetailInfo) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                PurchaseRecordsComposables.PurchaseRecordItem((PurchaseRecord) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // From this case through 7, obj2 must be an Integer because it is unboxed. The other
            // kinds ignore obj2.
            case Integer.BYTES /*4*/:
                return InfiniteTransition.a((InfiniteTransition) this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CoreTextFieldKt.d((TextFieldSelectionManager) this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return TextLinkScope.l((TextLinkScope) this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return DialogHostKt.b((DialogNavigator) this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            // Catches 8 and every value outside 0 to 7, including negatives.
            default:
                MembershipRechargeComponents.MembershipRechargeContent((MembershipRechargeUiState) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
