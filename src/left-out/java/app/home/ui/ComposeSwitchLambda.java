/*
 * Replays one stored composable call, where each target also takes an extra boolean, flag, in a
 * different position. Three constructors fix kind to 2, 3 or 4 and type their parameters for that
 * branch, and a fourth, general one accepts any kind. invoke casts arg0 to Composer and reads the
 * stored fields back as the chosen target's parameter types. Every branch except the tooltip one
 * sets bit 0 of the captured flags, calls through updateChangedFlags and returns Unit.
 */
package app.home.ui;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.window.PopupPositionProvider;

import app.welratro.ui.WelraTroScreenKt;
import app.welratro.ui.WelraTroUiState;
import app.ixdarix.IxdaRixScreenKt;
import app.ui.components.VerificationCodeTextFieldKt;

import com.dalmeren.phantombox.components.VoiceFile;
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel;
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Recomposition callback of shape {@code (Composer, Int) -> Unit}: re-invokes
 *  one of several composables with the captured arguments, the composable
 *  being chosen by {@code kind}.
 */
public final class ComposeSwitchLambda implements Function2 {
    /**
     * Selects the composable in invoke: 0 is CommentFooter, 1 is VoiceCard, 2 is the tooltip popup
     * and 3 is VerificationCodeTextField. Every other value, including 4, falls through to
     * WelraTroDescription.
     */
    public final int kind;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Handed over as its own boolean: second argument of CommentFooter and VoiceCard, fourth of
     * the tooltip call and WelraTroDescription, fifth of VerificationCodeTextField.
     */
    public final boolean flag;

    /**
     * Captured flags. Four branches OR in 1 and pass the result through updateChangedFlags, while
     * kind 2 forwards the value unchanged.
     */
    public final int changed;

    /**
     * General constructor taking the kind. arg2 is typed kotlin.Function so it can hold the
     * Function1 that kind 0 casts to or the Function0 that kind 1 casts to; a mismatch surfaces
     * only at the cast in invoke.
     */
    public ComposeSwitchLambda(final Object arg0, final boolean flag,
                               final Object arg1, final Function arg2, final Object arg3,
                               final int changed, final int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }
    /**
     * Builds kind 4, which invoke handles in its default branch. The view model goes to arg3 and
     * the description callback to arg2.
     */
    public ComposeSwitchLambda(final CreateRoleUiState arg0, final WelraTroUiState arg1,
                               final WelraTroViewModel arg3, final boolean flag,
                               final Function1 arg2, final int changed) {
        this.kind = 4;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.flag = flag;
        this.arg2 = arg2;
        this.changed = changed;
    }
    /**
     * Builds kind 3: the Function1 lands in arg2, the Function0 in arg1 and the String in arg0,
     * which are the fields that branch reads them from.
     */
    public ComposeSwitchLambda(final Function1 arg2, final Function0 arg1,
                               final String arg0, final Modifier arg3, final boolean flag,
                               final int changed) {
        this.kind = 3;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.flag = flag;
        this.changed = changed;
    }
    /**
     * Builds kind 2 for the tooltip branch, with the arguments stored in positional order.
     */
    public ComposeSwitchLambda(final PopupPositionProvider arg0, final BasicTooltipState arg1,
                               final CoroutineScope arg2, final boolean flag,
                               final Function2 arg3, final int changed) {
        this.kind = 2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
        this.arg3 = arg3;
        this.changed = changed;
    }


    /**
     * arg0 is the Composer and arg1 must be an Integer. Four branches only cast arg1, while kind 2
     * forwards it boxed.
     */
    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch(kind) {

            case 0 -> { // CommentFooter

                final String text = (String) this.arg0;
                final FocusRequester comment = (FocusRequester) this.arg1;
                final Function1 text1 = (Function1) this.arg2;
                final Function1 it = (Function1) this.arg3;
                ((Integer) arg1).getClass();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));

                CommentComponents.CommentFooter(text, this.flag, comment, text1, it, (Composer) arg0, $changed);
                return Unit.INSTANCE;
            }

            case 1 -> { // VoiceCard

                final VoiceFile voice = (VoiceFile) this.arg0;
                final Function0 it = (Function0) this.arg1;
                final Function0 it1 = (Function0) this.arg2;
                final Modifier modifier = (Modifier) this.arg3;
                ((Integer) arg1).getClass();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));

                IxdaRixScreenKt.VoiceCard(voice, this.flag, it, it1, modifier, (Composer) arg0, $changed);
                return Unit.INSTANCE;
            }

            case 2 -> { // tooltip popup

                // This local is named Unit and hides kotlin.Unit inside the block, so
                // Unit.INSTANCE cannot be written here. The branch instead returns the callee's
                // result, passing the raw flags and the boxed Integer.
                final PopupPositionProvider Unit = (PopupPositionProvider) this.arg0;
                final BasicTooltipState global = (BasicTooltipState) this.arg1;
                final CoroutineScope rect = (CoroutineScope) this.arg2;
                final Function2 member = (Function2) this.arg3;

                return BasicTooltipKt.d(Unit, global, rect, this.flag, member, this.changed, (Composer) arg0, (Integer) arg1);
            }

            case 3 -> { // VerificationCodeTextField

                // Reads the fields in the order arg2, arg1, arg0, arg3, matching how the kind 3
                // constructor stored them, and passes flag last before the Composer.
                final Function1 unnamedLambda = (Function1) this.arg2;
                final Function0 text = (Function0) this.arg1;
                final String ui = (String) this.arg0;
                final Modifier comment = (Modifier) this.arg3;
                ((Integer) arg1).getClass();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));

                VerificationCodeTextFieldKt.VerificationCodeTextField(unnamedLambda, text, ui, comment, this.flag, (Composer) arg0, $changed);
                return Unit.INSTANCE;
            }

            default -> { // WelraTroDescription
                CreateRoleUiState ui = (CreateRoleUiState) this.arg0;
                WelraTroUiState uiState = (WelraTroUiState) this.arg1;
                WelraTroViewModel viewModel = (WelraTroViewModel) this.arg3;
                Function1 onDescriptionChange = (Function1) this.arg2;
                ((Integer) arg1).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                WelraTroScreenKt.WelraTroDescription(ui, uiState, viewModel, this.flag, onDescriptionChange, (Composer) arg0, $changed);
                return Unit.INSTANCE;
            }
        }
    }

}
