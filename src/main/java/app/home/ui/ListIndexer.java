package app.home.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexer implements Function1 {
    public final int variant;
    public final List list;

    public ListIndexer(List list, int variant) {
        this.variant = variant;
        this.list = list;
    }

    // Every variant only reads the item at the index and yields null
    public final Object invoke(int i) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException. Otherwise the item is
        // discarded.
        this.list.get(i);
        return null;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any Number is accepted and narrowed with intValue, so a long index is truncated.
        return invoke(((Number) obj).intValue());
    }
}
