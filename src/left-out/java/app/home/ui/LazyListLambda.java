/*
 * Stores the arguments of one of four composable calls (a dialog list, two lazy list builders and
 * a home info dialog) and repeats the chosen call when invoked with a Composer and an Integer. The
 * first constructor always sets kind 0 and the third always sets kind 3. The second takes kind
 * from its last argument, and only its parameter types match what kinds 1 and 2 read. Kinds 1 and
 * 2 differ only in casting fourth and fifth as a vertical arrangement with horizontal alignment or
 * as the reverse. The generic slots hold different things per kind, so a constructor paired with
 * the wrong kind fails with ClassCastException inside invoke.
 */
package app.home.ui;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.home.HomeScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Function1 callback;
    /**
     * In kind 0 a plain int argument of DialogListLayout; in kinds 1 and 2 passed raw ahead of the
     * Integer; in kind 3 the first mask, with its lowest bit set.
     */
    public final int flags;
    /**
     * Mask that gets its lowest bit set in kind 0, is passed raw in kinds 1 and 2, and goes
     * through updateChangedFlags without extra bits in kind 3.
     */
    public final int flags2;

    /**
     * The NavController goes into second and the Modifier into first, the slots that case 0 reads
     * them from.
     */
    public LazyListLambda(NavController navController, List list, int i, boolean z, Modifier modifier, Function0 function0, Function1 function1, Function0 function02, Function0 function03, int i2) {
        this.kind = 0;
        this.second = navController;
        this.third = list;
        this.flags = i;
        this.flag = z;
        this.first = modifier;
        this.fourth = function0;
        this.callback = function1;
        this.fifth = function02;
        this.sixth = function03;
        this.flags2 = i2;
    }

    public LazyListLambda(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.first = modifier;
        this.second = lazyListState;
        this.third = paddingValues;
        this.flag = z;
        this.fourth = obj;
        this.fifth = obj2;
        this.sixth = flingBehavior;
        this.callback = function1;
        this.flags = i;
        this.flags2 = i2;
    }

    /**
     * The five strings land in second, third, first, fifth and sixth, and the default branch reads
     * them back in that same order, so HomeInfoDialog gets them in the order they were passed
     * here.
     */
    public LazyListLambda(boolean z, Function0 function0, Function1 function1, String str, String str2, String str3, String str4, String str5, int i, int i2) {
        this.kind = 3;
        this.flag = z;
        this.fourth = function0;
        this.callback = function1;
        this.second = str;
        this.third = str2;
        this.first = str3;
        this.fifth = str4;
        this.sixth = str5;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cast once up front because every branch takes the Composer from the first argument.
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                NavController navController = (NavController) this.second;
                List list = (List) this.third;
                Modifier modifier = (Modifier) this.first;
                Function0 function0 = (Function0) this.fourth;
                Function0 function02 = (Function0) this.fifth;
                Function0 function03 = (Function0) this.sixth;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1);
                int i = this.flags;
                boolean z = this.flag;
                DialogLayouts.DialogListLayout(navController, list, i, z, modifier, function0, this.callback, function02, function03, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.first;
                LazyListState lazyListState = (LazyListState) this.second;
                PaddingValues paddingValues = (PaddingValues) this.third;
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.fourth;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.fifth;
                FlingBehavior flingBehavior = (FlingBehavior) this.sixth;
                boolean z2 = this.flag;
                Function1 function1 = this.callback;
                // Kind 1 forwards the unboxed Integer and returns the callee's result rather than
                // Unit; kind 2 does the same with its own callee.
                return LazyDslKt.a(modifier2, lazyListState, paddingValues, z2, vertical, horizontal, flingBehavior, function1, this.flags, this.flags2, composer, ((Integer) obj2).intValue());
            case 2:
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) this.fourth;
                return LazyDslKt.e((Modifier) this.first, (LazyListState) this.second, (PaddingValues) this.third, this.flag, horizontal2, (Alignment.Vertical) this.fifth, (FlingBehavior) this.sixth, this.callback, this.flags, this.flags2, composer, ((Integer) obj2).intValue());
            default:
                ((Integer) obj2).getClass();
                // For example, flags 6 is sent as updateChangedFlags(7), while flags2 6 is sent as
                // updateChangedFlags(6).
                HomeScreenKt.HomeInfoDialog(this.flag, (Function0) this.fourth, this.callback, (String) this.second, (String) this.third, (String) this.first, (String) this.fifth, (String) this.sixth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags2));
                return Unit.INSTANCE;
        }
    }
}
