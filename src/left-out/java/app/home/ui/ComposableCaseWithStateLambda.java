/*
 * Lets the Compose runtime re-run one of fourteen targets that each take five captured values, by
 * calling invoke with a Composer and an int. invoke casts the five stored fields to the chosen
 * target's parameter types and passes them, in a branch-specific order, with the Composer.
 * Branches 0 to 7, 10 to 12 and the default return Unit after sending the mask, with bit 0 set,
 * through updateChangedFlags. Branches 8 and 9 forward the raw mask and the incoming int and
 * return the callee's result. Several constructors exist so that each branch's values land in the
 * fields it reads, in the order its target takes them.
 */
package app.home.ui;

import app.ui.my.EditMineScreenKt;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.home.HomeViewModel;
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel;
import com.dalmeren.phantombox.screens.my.EditMineUiState;
import com.dalmeren.phantombox.screens.my.EditMineViewModel;

import app.norveno.screen.NorvenoScreenKt;
import app.cropping.CroppingBgScreenKt;
import app.homesearch.ui.HomeSearchScreenKt;
import app.homesearch.ui.HomeSearchUiState;
import app.image.ImageContent;
import app.selectrole.ui.SelectRoleData;
import app.selectrole.ui.SelectRoleScreenKt;
import app.selectrole.ui.SelectRoleUiState;
import app.ui.components.MembershipPromptBottomSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for five-argument composables; caseIndex selects which one is re-invoked.
public final class ComposableCaseWithStateLambda implements Function2 {

    /**
     * Values 0 to 12 have labels. 13, which the PaddingValues constructor sets, has no label, so
     * it runs the default branch, as does any other unlabelled value.
     */
    public final int caseIndex;
    /**
     * Field names do not give the callee position. For example, in cases 0, 2, 3, 5, 8, 9, 10 and
     * 12 the call order is firstArg, secondArg, fourthArg, fifthArg, thirdArg, so thirdArg fills
     * the fifth slot.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object thirdArg;
    public final int changedFlags;

    /**
     * Fixes index 1. Its parameter order, secondArg, fourthArg, firstArg, fifthArg, thirdArg, is
     * exactly the order case 1 passes the values to Comment.
     */
    public ComposableCaseWithStateLambda(List secondArg, Function1 fourthArg, Function0 firstArg, Function1 fifthArg, Function2 thirdArg, int i) {
        this.caseIndex = 1;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = i;
    }

    /**
     * General constructor. Its order, first, second, fourth, fifth, third, matches the call order
     * of cases 0, 2, 3, 5, 8, 9, 10 and 12, so values for those branches can be given in callee
     * order.
     */
    public ComposableCaseWithStateLambda(Object firstArg, Object secondArg, Object fourthArg, Object fifthArg,
                                         Object thirdArg, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Order fourth, fifth, first, second, third, with two Function0 and a Modifier typed, matches
     * cases 7 and 11. Both read the last three values as Function0, Function0, Modifier.
     */
    public ComposableCaseWithStateLambda(Object fourthArg, Object fifthArg, Function0 firstArg, Function0 secondArg,
                                         Modifier thirdArg, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 4. The NavController comes first and the Function0 last, matching the argument
     * order ModeSelection receives in case 4.
     */
    public ComposableCaseWithStateLambda(NavController secondArg, String fourthArg, String fifthArg, String thirdArg,
                                         Function0 firstArg, int changedFlags) {
        this.caseIndex = 4;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 6. The order fifth, third, first, second, fourth puts the view model and UI
     * state before the three callbacks, as PreferenceBottomSheet takes them.
     */
    public ComposableCaseWithStateLambda(EditMineViewModel fifthArg, EditMineUiState thirdArg, Function0 firstArg,
                                         Function0 secondArg, Function0 fourthArg, int changedFlags) {
        this.caseIndex = 6;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 13, which has no case label, so invoke runs the default branch and calls
     * BottomButtonBar with the padding first and the four callbacks after it.
     */
    public ComposableCaseWithStateLambda(PaddingValues thirdArg, Function0 firstArg,Function0 secondArg,
                                         Function0 fourthArg,Function0 fifthArg,int changedFlags) {
        this.caseIndex = 13;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The Composer arrives as o1. Each branch unboxes o2, so a non-Integer fails the cast and
        // a null fails on unboxing.
        switch (caseIndex) {
            case 0: {
                Function0 firstArg = (Function0) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Function0 fifthArg = (Function0) this.fifthArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // OR-ing 1 sets the lowest mask bit, which Compose reads as a forced re-run,
                // before updateChangedFlags; a stored 4 becomes 5. Unit is returned because
                // Function2 must return an object.
                CommentComponents.CommentBottomSheet(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                List secondArg = (List) this.secondArg;
                Function1 fourthArg = (Function1) this.fourthArg;
                Function0 firstArg = (Function0) this.firstArg;
                Function1 fifthArg = (Function1) this.fifthArg;
                Function2 thirdArg= (Function2) this.thirdArg;
                Composer composer= (Composer) o1;
                int i = (Integer) o2;
                // Call order differs from case 0: the List comes first, and the Function0 held in
                // firstArg is third.
                CommentComponents.Comment(secondArg, fourthArg, firstArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                HomeViewModel firstArg = (HomeViewModel) this.firstArg;
                String secondArg = (String) this.secondArg;
                ScrollState fourthArg = (ScrollState) this.fourthArg;
                Modifier fifthArg = (Modifier) this.fifthArg;
                Function1 thirdArg = (Function1) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // Five values of mixed types; a wrong type in any field fails at its cast before
                // the call is made.
                InteroperateAreaKt.interoperateArea(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                String fourthArg = (String) this.fourthArg;
                String fifthArg = (String) this.fifthArg;
                Function2 thirdArg = (Function2) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                LeftDialogueContentKt.Actor(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                NavController secondArg = (NavController) this.secondArg;
                String fourthArg = (String) this.fourthArg;
                String fifthArg = (String) this.fifthArg;
                String thirdArg = (String) this.thirdArg;
                Function0 firstArg = (Function0) this.firstArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // The Function0 kept in firstArg goes last here, after the three Strings.
                SelectAgentResponseModeKt.ModeSelection(secondArg, fourthArg, fifthArg, thirdArg, firstArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                HomeSearchUiState firstArg = (HomeSearchUiState) this.firstArg;
                HomeSearchViewModel secondArg = (HomeSearchViewModel) this.secondArg;
                SoftwareKeyboardController fourthArg = (SoftwareKeyboardController) this.fourthArg;
                FocusManager fifthArg = (FocusManager) this.fifthArg;
                NavController thirdArg = (NavController) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // Both the keyboard controller and focus manager are captured values, so the
                // re-run reuses the instances from the original call.
                HomeSearchScreenKt.SearchMain(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                EditMineViewModel fifthArg = (EditMineViewModel) this.fifthArg;
                EditMineUiState thirdArg = (EditMineUiState) this.thirdArg;
                Function0 firstArg = (Function0) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // Pairs with the index-6 constructor; the view model stored in fifthArg is passed
                // first.
                EditMineScreenKt.PreferenceBottomSheet(fifthArg, thirdArg, firstArg, secondArg, fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                SelectRoleData fourthArg = (SelectRoleData) this.fourthArg;
                SelectRoleUiState fifthArg = (SelectRoleUiState) this.fifthArg;
                Function0 firstArg = (Function0) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Modifier thirdArg = (Modifier) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // Shares its field layout with case 11, so both are built with the same
                // constructor and differ only in index and types.
                SelectRoleScreenKt.RoleCard(fourthArg, fifthArg, firstArg, secondArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Transition firstArg = (Transition) this.firstArg;
                Transition.TransitionAnimationState secondArg = (Transition.TransitionAnimationState) this.secondArg;
                FiniteAnimationSpec thirdArg = (FiniteAnimationSpec) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // Passes the raw mask and the incoming int and returns the callee's result instead
                // of Unit. fourthArg and fifthArg go over uncast.
                return TransitionKt.i(firstArg, secondArg, this.fourthArg, this.fifthArg, thirdArg, this.changedFlags, composer, i);
            }
            case 9: {
                ComposableLambdaImpl firstArg = (ComposableLambdaImpl) this.firstArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // Only firstArg is cast. The other four fields reach the callee as plain objects,
                // followed by the raw mask and the incoming int.
                return ComposableLambdaImpl.n(firstArg, this.secondArg, this.fourthArg, this.fifthArg, this.thirdArg, this.changedFlags, composer, i);
            }
            case 10: {
                Modifier firstArg = (Modifier) this.firstArg;
                Painter secondArg = (Painter) this.secondArg;
                String fourthArg = (String) this.fourthArg;
                Alignment fifthArg = (Alignment) this.fifthArg;
                ContentScale thirdArg = (ContentScale) this.thirdArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // The String in fourthArg sits between the Painter and the Alignment, so field
                // placement must follow this order.
                ImageContent.Content(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                String fourthArg = (String) this.fourthArg;
                String fifthArg = (String) this.fifthArg;
                Function0 firstArg = (Function0) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Modifier thirdArg = (Modifier) this.thirdArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // The two Strings come from fourthArg and fifthArg, and the callbacks from
                // firstArg and secondArg, as the layout constructor stores them.
                MembershipPromptBottomSheetKt.membershipPromptBottomSheet(fourthArg, fifthArg, firstArg, secondArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                Function1 fourthArg = (Function1) this.fourthArg;
                String fifthArg = (String) this.fifthArg;
                Function1 thirdArg = (Function1) this.thirdArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Two Function1 values are interleaved with the Strings: fourthArg is the third
                // argument and thirdArg the last.
                NorvenoScreenKt.FormInputRow(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Runs for index 13 and for any other unlabelled index. An instance built with a
                // wrong unlabelled index fails here at the PaddingValues cast.
                PaddingValues thirdArg = (PaddingValues) this.thirdArg;
                Function0 firstArg = (Function0) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Function0 fifthArg = (Function0) this.fifthArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                CroppingBgScreenKt.BottomButtonBar(thirdArg, firstArg, secondArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
