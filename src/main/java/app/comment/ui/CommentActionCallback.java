/*
 * A zero-argument callback that reloads the view model entry at index. Variant 0 passes true. Any
 * other variant prints a fixed console line first and then passes false.
 */
package app.comment.ui;

import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentActionCallback implements Function0 {

    public final int variant;

    public final CommentViewModel viewModel;
    /**
     * Forwarded unchanged as the first argument of reload; no range check is made here.
     */
    public final int index;

    public CommentActionCallback(CommentViewModel commentViewModel, int i, int variant) {
        this.variant = variant;
        this.viewModel = commentViewModel;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.reload(this.index, true);
                return Unit.INSTANCE;
            default:
                System.out.println((Object) "关闭回复框");
                this.viewModel.reload(this.index, false);
                return Unit.INSTANCE;
        }
    }
}
