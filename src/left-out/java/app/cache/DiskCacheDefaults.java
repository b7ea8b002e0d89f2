/*
 * Exposes one shared value that is built lazily on first access.
 */
package app.cache;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.home.ui.AppActionHandler;

public abstract class DiskCacheDefaults {
    /**
     * Kotlin's lazy defaults to synchronized mode, so the value is created once.
     */
    public static final Lazy lazyCache = LazyKt.lazy(new AppActionHandler(12));
}
