/*
 * Keeps three fixed lists plus two lists of list providers, and exposes each provider list
 * flattened on first access through flatPrimary and flatSecondary.
 */
package app.image.extras;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyListBundle {
    public final List primary;
    public final List secondary;
    public final List tertiary;
    public List pendingSources;
    public List deferredSources;
    public final Lazy flatPrimary;
    public final Lazy flatSecondary;

    public LazyListBundle(List list, List list2, List list3, List pendingSources, List deferredSources) {
        this.primary = list;
        this.secondary = list2;
        this.tertiary = list3;
        this.pendingSources = pendingSources;
        this.deferredSources = deferredSources;
        // Index 0 flattens pendingSources and index 1 flattens deferredSources; passing this lets
        // each initializer clear the field it consumed.
        this.flatPrimary = LazyKt.lazy(new DeferredListFlattener(this, 0));
        this.flatSecondary = LazyKt.lazy(new DeferredListFlattener(this, 1));
    }
}
