/*
 * Stores the arguments of one of five composable calls and, when invoked with a Composer and an
 * Integer, repeats that call, choosing it by kind. The Modifier-and-Function1 constructor always
 * sets kind 3 and the Koin constructor always sets kind 4. The general constructor takes kind from
 * its last argument, so kinds 0, 1 and 2 can only come from it. Each branch casts first and second
 * to the types it needs, so a kind that does not match the stored objects fails with
 * ClassCastException when invoked, not when built.
 */
package app.home.ui;

import app.ui.components.SelectedVoicesWeightControlKt;
import app.ui.my.MyBatteryScreenKt;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dalmeren.phantombox.model.BatteryPackageInfo;
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;

public final class ComposeCallLambda implements Function2 {
    /**
     * Any value outside 0 to 3 falls to the default branch, which calls KoinApplicationKt.c.
     */
    public final int kind;
    public final int value;
    public final Object second;
    public final Object first;
    /**
     * Kinds 0, 1 and 3 set its lowest bit and pass it through updateChangedFlags; kind 2 and the
     * default branch pass it unchanged next to the Integer argument.
     */
    public final int changed;

    public ComposeCallLambda(Modifier modifier, int i, Function1 function1, int i2) {
        this.kind = 3;
        this.value = i;
        this.second = function1;
        this.first = modifier;
        this.changed = i2;
    }

    public ComposeCallLambda(Object obj, int i, Object obj2, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.value = i;
        this.second = obj2;
        this.changed = i2;
    }

    public ComposeCallLambda(Koin koin, Function2 function2, int i, int i2) {
        this.kind = 4;
        this.first = koin;
        this.second = function2;
        this.value = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                Function0 function0 = (Function0) this.second;
                ((Integer) obj2).getClass();
                DialogLayouts.DialogActionItem(modifier, this.value, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                MyBatteryViewModel myBatteryViewModel = (MyBatteryViewModel) this.first;
                BatteryPackageInfo batteryPackageInfo = (BatteryPackageInfo) this.second;
                ((Integer) obj2).intValue();
                MyBatteryScreenKt.BatteryPackageItem(myBatteryViewModel, this.value, batteryPackageInfo, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                // Forwards the unboxed Integer and returns the callee's result instead of Unit.
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.first, this.value, this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                Function1 function1 = (Function1) this.second;
                Modifier modifier2 = (Modifier) this.first;
                ((Integer) obj2).getClass();
                SelectedVoicesWeightControlKt.SelectedVoicesWeightControl(modifier2, this.value, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                return KoinApplicationKt.c((Koin) this.first, (Function2) this.second, this.value, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
