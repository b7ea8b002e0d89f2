/*
 * Returns a value derived from the held list, chosen by kind: kinds 0 and 1 both give the list
 * size as a boxed Integer.
 */
package app.ui.my;

import io.ktor.http.Url;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeSupplier implements Function0 {
    public final int kind;
    public final List items;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.items.size());
            case 1:
                return Integer.valueOf(this.items.size());
            default:
                // Any other kind passes the list to Url.f and returns its result unchanged.
                return Url.f(this.items);
        }
    }

    public ListSizeSupplier(List list, int i) {
        this.kind = i;
        this.items = list;
    }
}
