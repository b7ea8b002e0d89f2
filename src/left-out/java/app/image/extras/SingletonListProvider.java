/*
 * Wraps one DecoderFactory as a no-argument function returning a single-element list, the List
 * shape DeferredListFlattener casts provider results to. Both branches of invoke return the same
 * result, so the index does not change behaviour.
 */
package app.image.extras;

import app.image.DecoderFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SingletonListProvider implements Function0 {
    public final int index;
    public final DecoderFactory item;

    public SingletonListProvider(DecoderFactory decoderFactory, int i) {
        this.index = i;
        this.item = decoderFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return CollectionsKt.listOf(this.item);
            default:
                return CollectionsKt.listOf(this.item);
        }
    }
}
