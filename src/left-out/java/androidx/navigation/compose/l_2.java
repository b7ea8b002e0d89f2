/*
 * Wraps one of three NavHostKt entry points as a Function2 taking a Composer and an int, with
 * every other argument captured at construction time.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l_2 implements Function2 {
    /**
     * The selector comes from the last constructor parameter, not from the two ints before it,
     * which become l and m.
     */
    public final int b;
    public final NavHostController c;
    public final NavGraph d;
    public final Modifier e;
    public final Alignment f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;
    public final Function1 k;
    /**
     * l and m are passed through unchanged to the target as its two int arguments ahead of the
     * Composer.
     */
    public final int l;
    public final int m;

    public l_2(NavHostController navHostController, NavGraph navGraph, Modifier modifier, Alignment alignment, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2, int i3) {
        this.b = i3;
        this.c = navHostController;
        this.d = navGraph;
        this.e = modifier;
        this.f = alignment;
        this.g = function1;
        this.h = function12;
        this.i = function13;
        this.j = function14;
        this.k = function15;
        this.l = i;
        this.m = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing the second argument throws NullPointerException if it is null, while a null
        // first argument passes the cast.
        int intValue = ((Integer) obj2).intValue();
        // All three branches pass the same arguments in the same order; only the target differs,
        // and any selector other than 0 or 1 goes to NavHostKt.e.
        switch (this.b) {
            case 0:
                return NavHostKt.i(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, intValue);
            case 1:
                return NavHostKt.f(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, intValue);
            default:
                return NavHostKt.e(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, intValue);
        }
    }
}
