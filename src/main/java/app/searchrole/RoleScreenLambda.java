/*
 * One Compose function object whose classId chooses among three bodies: the search text field, a
 * forwarder to a wrapped composable lambda, and the image-selection bottom sheet. Six untyped
 * captured slots carry the arguments, and each branch casts them to the types it needs, so whoever
 * builds the object must put values in the slots its branch reads. changedFlags keeps the change
 * bits from creation time and is folded into each call through updateChangedFlags. The second
 * constructor fixes classId to 2 and fills the slots where the default branch reads them.
 */
package app.searchrole;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.welratro.ui.WelraTroScreenKt;
import app.welratro.ui.WelraTroUiState;

import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel;
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;
import com.dalmeren.phantombox.utils.NativeToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoleScreenLambda implements Function2 {
    // Selects which body invoke runs with the captured values.
    public final int classId;

    /**
     * What this slot and the following ones hold depends on classId; in case 1, captured0 is the
     * wrapped lambda and captured1 to captured5 are its arguments.
     */
    public final Object captured0;

    public final Object captured1;

    public final Object captured2;

    public final Object captured3;

    public final Object captured4;

    public final Object captured5;

    /**
     * All three branches pass these stored bits on to their call rather than the live changedArg
     * value.
     */
    public final int changedFlags;

    /**
     * Stores every slot as given; a slot that does not match its branch's cast fails only later,
     * as ClassCastException inside invoke.
     */
    public RoleScreenLambda(Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int changedFlags, int classId) {
        this.classId = classId;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any classId other than 0 or 1 falls through to the bottom-sheet branch.
        switch (this.classId) {
            case 0:
                String value = (String) this.captured0;
                Function1 onValueChange = (Function1) this.captured1;
                Function0 onSubmit = (Function0) this.captured2;
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.captured3;
                FocusManager focusManager = (FocusManager) this.captured4;
                Modifier modifier = (Modifier) this.captured5;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Here bit 0 is set before updateChangedFlags is applied, the reverse order of
                // case 1.
                SearchRoleScreenKt.SearchRoleTextField(value, onValueChange, onSubmit, keyboardController, focusManager, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                // Case 1 forwards five captured arguments to the wrapped lambda with the live
                // composer; the stored flags, with bit 0 set, stand in for the changed value.
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.captured0;
                Composer composer1 = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return lambda.invoke(this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, composer1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1);
            // Slots are read out of order: captured1 is the avatar callback, captured2 opens the
            // crop, and captured3 is the create-role state.
            default:
                WelraTroUiState state = (WelraTroUiState) this.captured0;
                CreateRoleUiState createRoleState = (CreateRoleUiState) this.captured3;
                WelraTroViewModel viewModel = (WelraTroViewModel) this.captured4;
                Function0 openCrop = (Function0) this.captured2;
                Function1 onUpdateAvatarUri = (Function1) this.captured1;
                NativeToast toast = (NativeToast) this.captured5;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WelraTroScreenKt.SelectImageBottomSheet(state, createRoleState, viewModel, openCrop, onUpdateAvatarUri, toast, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order differs from the slot order: onUpdateAvatarUri goes to captured1 and
     * openCrop goes to captured2, matching the reads in the default branch.
     */
    public RoleScreenLambda(WelraTroUiState state, CreateRoleUiState createRoleState, WelraTroViewModel viewModel, Function0 openCrop, Function1 onUpdateAvatarUri, NativeToast toast, int changedFlags) {
        this.classId = 2;
        this.captured0 = state;
        this.captured3 = createRoleState;
        this.captured4 = viewModel;
        this.captured2 = openCrop;
        this.captured1 = onUpdateAvatarUri;
        this.captured5 = toast;
        this.changedFlags = changedFlags;
    }
}
