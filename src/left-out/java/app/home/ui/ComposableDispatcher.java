/*
 * Captures the arguments of one of eight composable calls and replays that call when the Compose
 * runtime invokes it as a Function2 with a Composer and an int. The variant field picks the
 * target. The three untyped slots and the flag are cast back to whatever that target takes, so one
 * slot can hold a ViewModel in one variant and a String or NavController in another. The three
 * constructors store the same six fields and differ only in argument order and declared types.
 */
package app.home.ui;

import app.comment.ui.CommentScreenKt;
import app.search.ui.SearchScreenKt;
import app.ui.components.ImagePickerSheets;
import app.ui.components.SignSharedProfitDialogs;
import app.ui.my.FansScreenKt;
import app.ui.my.FollowUi;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.home.HomeViewModel;
import com.dalmeren.phantombox.screens.my.FansItem;
import com.dalmeren.phantombox.screens.my.FollowItem;
import com.dalmeren.phantombox.screens.search.SearchItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of several composables, chosen by the variant, with the captured arguments.
 */
public final class ComposableDispatcher implements Function2 {

    /**
     * Values 0 to 6 select a named branch in invoke; any other value, including a negative one,
     * falls through to the SignStatusItem call.
     */
    public final int variant;
    /**
     * Interpreted only by the branch that variant selects; a value whose type does not match that
     * branch's cast throws ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public final boolean flag;
    /**
     * Changed-flag mask captured from the original call; invoke sets its lowest bit before passing
     * it through updateChangedFlags.
     */
    public final int changed;

    public ComposableDispatcher(Object first, Object second, boolean flag, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
    }

    public ComposableDispatcher(Object first, boolean flag, Object second, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Declares the second slot as Function0 and the third as Function, but stores them in the same
     * untyped fields as the other constructors do.
     */
    public ComposableDispatcher(boolean flag, Object first, Function0 second, Function third, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Bridge for the untyped Function2 contract: it unboxes the second argument, so a null
        // there throws NullPointerException, and it always returns Unit.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The int parameter is not used; the captured mask drives the call instead. For example, a
     * changed value of 0b0110 becomes 0b0111 before updateChangedFlags.
     */
    public final void invoke(Composer composer, int i) {
        switch (this.variant) {
            case 0:
                RecommendKt.recommend((HomeViewModel) this.first, this.flag, (ScrollState) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            case 1:
                SelectDialogComponents.SelectDialogHead(this.flag, (Modifier) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            case 2:
                CommentScreenKt.ReplyDialog(this.flag, (String) this.first, (Function0) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            case 3:
                FansScreenKt.FansItemCard((FansItem) this.first, (NavController) this.second, this.flag, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            case 4:
                FollowUi.FollowItemCard((FollowItem) this.first, (NavController) this.second, this.flag, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            case 5:
                SearchScreenKt.DefaultSearchCard((SearchItem) this.first, this.flag, (Function0) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            case 6:
                ImagePickerSheets.AIImagePickerBottomSheet(this.flag, (Function0) this.first, (Function0) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
            default:
                SignSharedProfitDialogs.SignStatusItem((String) this.first, (String) this.second, this.flag, (NavController) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return;
        }
    }
}
