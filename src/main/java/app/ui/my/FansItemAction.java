/*
 * Turns a tap on a fan entry into a FansViewModel.followUser call for that entry's user id,
 * passing a ClickAction as the completion callback. The kind fixed at construction picks the
 * boolean sent and which ClickAction is built; invoke always returns Unit.
 */
package app.ui.my;

import com.dalmeren.phantombox.screens.my.FansItem;
import com.dalmeren.phantombox.screens.my.FansViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FansItemAction implements Function0 {
    /**
     * Values other than 0 and 1, negative ones included, take the default branch; each branch
     * builds its own ClickAction kind, 8, 9 or 10.
     */
    public final int kind;
    public final FansItem item;
    public final FansViewModel viewModel;

    public FansItemAction(FansViewModel fansViewModel, FansItem fansItem, int kind) {
        this.kind = kind;
        this.viewModel = fansViewModel;
        this.item = fansItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 both unfollow (isCancel). They differ only in the completion callback.
                this.viewModel.followUser(this.item.getUserId(), true, (Function0) new ClickAction(8));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.followUser(this.item.getUserId(), true, (Function0) new ClickAction(9));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 follows.
            default:
                this.viewModel.followUser(this.item.getUserId(), false, (Function0) new ClickAction(10));
                return Unit.INSTANCE;
        }
    }
}
