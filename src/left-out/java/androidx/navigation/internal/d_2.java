/*
 * Supplies a value on demand from a captured String. Selector 0 passes it to NavDestinationImpl.b,
 * and any other selector returns the String itself unchanged.
 */
package androidx.navigation.internal;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    public final int b;
    public final String c;

    public d_2(String str, int i) {
        this.b = i;
        this.c = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return NavDestinationImpl.b(this.c);
            default:
                return this.c;
        }
    }
}
