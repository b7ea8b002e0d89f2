/*
 * Holds five Lazy values, each wrapping a ResourceFactory built with a code from 20 to 24. A
 * factory runs only when its Lazy's value is first read.
 */
package app.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyDrawableGroups {

    public static final Lazy drawableGroup1;

    public static final Lazy drawableGroup2;

    public static final Lazy drawableGroup3;

    public static final Lazy drawableGroup4;

    public static final Lazy drawableGroup5;

    static {
        // LazyKt.lazy defaults to synchronized initialization, so concurrent first reads run a
        // factory once and later reads reuse the cached result.
        drawableGroup1 = LazyKt.lazy(
                new ResourceFactory(20)
        );

        drawableGroup2 = LazyKt.lazy(
                new ResourceFactory(21)
        );

        drawableGroup3 = LazyKt.lazy(
                new ResourceFactory(22)
        );

        drawableGroup4 = LazyKt.lazy(
                new ResourceFactory(23)
        );

        drawableGroup5 = LazyKt.lazy(
                new ResourceFactory(24)
        );
    }
}
