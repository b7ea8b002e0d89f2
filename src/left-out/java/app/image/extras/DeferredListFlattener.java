/*
 * Builds the flattened lists that LazyListBundle exposes through its two Lazy fields. Index 0
 * reads the bundle's pendingSources and any other index reads deferredSources. Each entry of that
 * list is a Function0 returning a List, and the items of every returned list are appended in turn
 * to one ArrayList.
 */
package app.image.extras;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Runs the pending list providers once, joins their results and then clears the providers.
public final class DeferredListFlattener implements Function0 {
    public final int index;
    public final LazyListBundle owner;

    public DeferredListFlattener(LazyListBundle bundle, int i) {
        this.index = i;
        this.owner = bundle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                LazyListBundle bundle = this.owner;
                List pending = bundle.pendingSources;
                ArrayList flattened = new ArrayList();
                int size = pending.size();
                // Providers run in list order, so items keep that order: providers returning [a]
                // and [b, c] give [a, b, c]. An empty provider list yields an empty result.
                for (int j = 0; j < size; j++) {
                    Function0 provider = (Function0) pending.get(j);
                    List items = (List) provider.invoke();
                    CollectionsKt.addAll(flattened, items);
                }
                // Swapping in an empty list drops the providers after use, so running this branch
                // again would return an empty list; a Lazy initializer normally runs only once
                // anyway.
                bundle.pendingSources = CollectionsKt.emptyList();
                return flattened;
            default:
                LazyListBundle bundle2 = this.owner;
                List deferredProviders = bundle2.deferredSources;
                ArrayList flattened2 = new ArrayList();
                int size2 = deferredProviders.size();
                for (int j = 0; j < size2; j++) {
                    Function0 provider = (Function0) deferredProviders.get(j);
                    List items = (List) provider.invoke();
                    CollectionsKt.addAll(flattened2, items);
                }
                bundle2.deferredSources = CollectionsKt.emptyList();
                return flattened2;
        }
    }
}
