/*
 * Adapts a set of single-argument library functions to the Function1 interface, one target per
 * instance, chosen by an integer fixed at construction.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    /**
     * Selector set once by the constructor; it picks which function invoke forwards to.
     */
    public final int b;

    public c_2(int i) {
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen target expects: CreationExtras for 0,
        // NavBackStackEntry for 7, AnimatedContentTransitionScope otherwise. A mismatched argument
        // fails with ClassCastException.
        switch (this.b) {
            case 0:
                return NavBackStackEntryProviderKt.a((CreationExtras) obj);
            case 1:
                return NavHostKt.t((AnimatedContentTransitionScope) obj);
            case 2:
                return NavHostKt.s((AnimatedContentTransitionScope) obj);
            case 3:
                return NavHostKt.q((AnimatedContentTransitionScope) obj);
            case 4:
                return NavHostKt.j((AnimatedContentTransitionScope) obj);
            case 5:
                return NavHostKt.y((AnimatedContentTransitionScope) obj);
            case 6:
                return NavHostKt.A((AnimatedContentTransitionScope) obj);
            case 7:
                return NavHostKt.c((NavBackStackEntry) obj);
            case 8:
                return NavHostKt.w((AnimatedContentTransitionScope) obj);
            case 9:
                return NavHostKt.k((AnimatedContentTransitionScope) obj);
            case 10:
                return NavHostKt.p((AnimatedContentTransitionScope) obj);
            case 11:
                return NavHostKt.a((AnimatedContentTransitionScope) obj);
            case 12:
                return NavHostKt.B((AnimatedContentTransitionScope) obj);
            // Any selector outside 0 to 12, including 13 or a negative value, lands here.
            default:
                return NavHostKt.o((AnimatedContentTransitionScope) obj);
        }
    }
}
