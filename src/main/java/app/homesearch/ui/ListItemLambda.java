package app.homesearch.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Maps a list index to the item-content call with the index and the item at that index.
 * itemContent takes the index and the item.
 */
public final class ListItemLambda implements Function1 {
    public final int kind;
    public final List items;
    public final Function2 itemContent;

    public ListItemLambda(List list, int kind, Function2 function2) {
        this.kind = kind;
        this.items = list;
        this.itemContent = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // All three kinds run the same code. An index outside the list makes items.get throw
        // IndexOutOfBoundsException.
        switch (this.kind) {
            case 0: {
                int index = ((Number) obj).intValue();
                return this.itemContent.invoke(Integer.valueOf(index), this.items.get(index));
            }
            case 1: {
                int index = ((Number) obj).intValue();
                return this.itemContent.invoke(Integer.valueOf(index), this.items.get(index));
            }
            default: {
                int index = ((Number) obj).intValue();
                return this.itemContent.invoke(Integer.valueOf(index), this.items.get(index));
            }
        }
    }
}
