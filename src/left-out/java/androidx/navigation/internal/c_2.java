/*
 * Turns a NavDeepLink plus a String argument into a predicate via one of two NavDestinationImpl
 * functions, returning the result boxed as Boolean.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    public final int b;
    public final NavDeepLink c;

    public c_2(NavDeepLink navDeepLink, int i) {
        this.b = i;
        this.c = navDeepLink;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean c;
        // Selector 0 uses NavDestinationImpl.d; any other value uses c.
        switch (this.b) {
            case 0:
                c = NavDestinationImpl.d(this.c, (String) obj);
                break;
            default:
                c = NavDestinationImpl.c(this.c, (String) obj);
                break;
        }
        return Boolean.valueOf(c);
    }
}
