/*
 * Stores the arguments of one of three composable calls and issues that call again when invoked
 * with a Composer, so the same UI runs with identical inputs. Each constructor fixes kind (0 for
 * CommentList, 1 for MySoundContent, 2 for TextInputDialog) and spreads its arguments over shared,
 * loosely typed slots. invoke reads the slots back with the matching casts, in the callee's
 * parameter order. The second argument of invoke is ignored, and every call gets the saved changed
 * flags with the lowest bit set, passed through updateChangedFlags.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.common.CommonComponentsKt;
import app.mysound.ui.MySoundComposables2;

import com.dalmeren.phantombox.screens.mySound.MySoundState;
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    /**
     * Chooses the branch in invoke. The constructors set only 0, 1 or 2, and any value other than
     * 1 or 2 falls to the CommentList branch.
     */
    public final int kind;
    public final Object objectPayload1;
    public final Object objectPayload2;
    public final boolean booleanPayload;
    public final Object objectPayload3;
    public final Function functionPayload1;
    public final Function functionPayload2;
    public final Function functionPayload3;
    public final Object objectPayload4;
    /**
     * Changed flags captured at construction. invoke ORs in 1 before passing them on, so saved
     * flags 0b100 become 0b101 before updateChangedFlags adjusts them.
     */
    public final int changedFlags;

    /**
     * TextInputDialog form: text2 is kept in objectPayload4 and text3 in objectPayload2. invoke
     * reads them back in that crossed order, so the dialog still receives text1, text2, text3 as
     * given here.
     */
    public ComposableLambda2(String text1, String text2, String text3, Function1 onValueChange, String text4, Function0 onDismiss, boolean flag, Function1 onConfirm, int changed) {
        this.kind = 2;
        this.objectPayload1 = text1;
        this.objectPayload4 = text2;
        this.objectPayload2 = text3;
        this.functionPayload1 = onValueChange;
        this.objectPayload3 = text4;
        this.functionPayload3 = onDismiss;
        this.booleanPayload = flag;
        this.functionPayload2 = onConfirm;
        this.changedFlags = changed;
    }

    public ComposableLambda2(List items, Modifier modifier, boolean flag, FocusManager focusManager, SoftwareKeyboardController keyboardController, Function1 firstAction, Function1 secondAction, Function2 content, int changed) {
        this.kind = 0;
        this.objectPayload1 = items;
        this.objectPayload4 = modifier;
        this.booleanPayload = flag;
        this.objectPayload2 = focusManager;
        this.objectPayload3 = keyboardController;
        this.functionPayload1 = firstAction;
        this.functionPayload2 = secondAction;
        this.functionPayload3 = content;
        this.changedFlags = changed;
    }

    /**
     * MySoundContent form: action1 sits in the untyped objectPayload3 slot rather than a function
     * slot, so invoke casts it back to Function0. The other three actions fill the function slots
     * in order.
     */
    public ComposableLambda2(MySoundState mySoundState, MySoundViewModel mySoundViewModel, boolean flag, Function0 action1, Function0 action2, Function0 action3, Function0 action4, Modifier modifier, int changed) {
        this.kind = 1;
        this.objectPayload1 = mySoundState;
        this.objectPayload2 = mySoundViewModel;
        this.booleanPayload = flag;
        this.objectPayload3 = action1;
        this.functionPayload1 = action2;
        this.functionPayload2 = action3;
        this.functionPayload3 = action4;
        this.objectPayload4 = modifier;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                MySoundComposables2.MySoundContent((MySoundState) this.objectPayload1, (MySoundViewModel) this.objectPayload2, this.booleanPayload, (Function0) this.objectPayload3, (Function0) this.functionPayload1, (Function0) this.functionPayload2, (Function0) this.functionPayload3, (Modifier) this.objectPayload4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                CommonComponentsKt.TextInputDialog((String) this.objectPayload1, (String) this.objectPayload4, (String) this.objectPayload2, (Function1) this.functionPayload1, (String) this.objectPayload3, (Function0) this.functionPayload3, this.booleanPayload, (Function1) this.functionPayload2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                CommentComponents.CommentList((List) this.objectPayload1, (Modifier) this.objectPayload4, this.booleanPayload, (FocusManager) this.objectPayload2, (SoftwareKeyboardController) this.objectPayload3, (Function1) this.functionPayload1, (Function1) this.functionPayload2, (Function2) this.functionPayload3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
