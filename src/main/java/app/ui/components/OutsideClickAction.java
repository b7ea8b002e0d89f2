/*
 * A no-argument action that reports to a Function1 callback, with its behavior chosen by variant.
 * Variants 0, 1 and 2 behave identically: they pass the string "outside" only when $enabled is
 * true. Any other variant always invokes the callback with the negated flag.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OutsideClickAction implements Function0 {
    public final int variant;
    public final boolean $enabled;
    public final Function1 $onOutside;

    /**
     * The first parameter is variant, and coroutineScope is stored as the callback $onOutside.
     */
    public OutsideClickAction(int variant, boolean enabled, Function1 coroutineScope) {
        this.variant = variant;
        this.$enabled = enabled;
        this.$onOutside = coroutineScope;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (this.$enabled) {
                    this.$onOutside.invoke("outside");
                }
                return Unit.INSTANCE;
            case 1:
                if (this.$enabled) {
                    this.$onOutside.invoke("outside");
                }
                return Unit.INSTANCE;
            case 2:
                if (this.$enabled) {
                    this.$onOutside.invoke("outside");
                }
                return Unit.INSTANCE;
            default:
                // When $enabled is true the callback receives Boolean.FALSE; when it is false, it
                // receives TRUE.
                this.$onOutside.invoke(Boolean.valueOf(!this.$enabled));
                return Unit.INSTANCE;
        }
    }

    // Toggle variant: passes the inverted flag to the callback.
    public OutsideClickAction(Function1 onOutside, boolean enabled) {
        this.variant = 3;
        this.$onOutside = onOutside;
        this.$enabled = enabled;
    }
}
