/*
 * One Function2 class that serves as the restart lambda for several composables, choosing the
 * target by kind. Each constructor stores two untyped arguments, a boolean and saved changed
 * flags. When invoke receives a Composer, it casts first and second to the types the chosen target
 * expects and calls it. The kind therefore fixes which types first and second must hold; a
 * mismatch fails with ClassCastException only when invoke runs.
 */
package app.ui.callbacks;

import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import app.norveno.screen.NorvenoScreenKt;
import app.norveno.screen.NorvenoUiState;
import app.ui.components.ImagePickerComponents;
import app.ui.components.PullToRefreshComponents;
import app.ui.components.VerificationCodeInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportComposeWrapper implements Function2 {
    /**
     * 3 calls ImagePickerBottomSheet, 4 CustomPullToRefreshIndicator, 5 CodeInputBox, and any
     * other value outside 0 to 5 calls SubmitButton.
     */
    public final int kind;
    /**
     * Its type depends on kind: Function1 for 3, PullToRefreshState for 4, String for 5 and
     * NorvenoUiState for the default branch.
     */
    public final Object first;
    /**
     * Passed unchanged as the boolean argument of whichever composable kind selects.
     */
    public final boolean flag;
    /**
     * Its type depends on kind: Function0 for 3 and the default branch, and Modifier for 4 and 5.
     */
    public final Object second;
    /**
     * The changed flags saved when the lambda was built; the incoming changed argument is ignored
     * in favour of this value.
     */
    public final int changed;

    /**
     * Takes kind directly, so the caller must pair it with argument types that match that branch's
     * casts.
     */
    public ReportComposeWrapper(Object first, boolean flag, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind at 2, storing the text direction in first and the selection manager in second.
     */
    public ReportComposeWrapper(boolean flag, ResolvedTextDirection resolvedTextDirection, TextFieldSelectionManager textFieldSelectionManager, int changed) {
        this.kind = 2;
        this.flag = flag;
        this.first = resolvedTextDirection;
        this.second = textFieldSelectionManager;
        this.changed = changed;
    }

    /**
     * Fixes kind at 3; function1 goes into first and function0 into second, matching the casts in
     * case 3.
     */
    public ReportComposeWrapper(boolean flag, Function0 function0, Function1 function1, int changed) {
        this.kind = 3;
        this.flag = flag;
        this.second = function0;
        this.first = function1;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Object second = this.second;
        boolean flag = this.flag;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // CropGestureHandler.handle((CropConfirmAction) first, flag, (Function0) second, $composer, updateChangedFlags);
                throw new UnsupportedOperationException("ReportComposeWrapper kind 0: app.ui.callbacks.CropGestureHandler and CropConfirmAction stand nowhere");
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                changedFlags = this.changed;
                // Cases 1 and 2 pass the saved flags and the incoming value as separate arguments,
                // without setting bit 0.
                // return ContextMenu_androidKt.c((TextFieldSelectionState) first, flag, (Function2) second, changedFlags, composer, changedValue);
                throw new UnsupportedOperationException("ReportComposeWrapper kind 1: Compose foundation's text-field context menu (minified ContextMenu_androidKt.c), a library lambda body");
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                changedFlags = this.changed;
                // return TextFieldSelectionManagerKt.a(flag, (ResolvedTextDirection) first, (TextFieldSelectionManager) second, changedFlags, composer, changedValue);
                throw new UnsupportedOperationException("ReportComposeWrapper kind 2: Compose foundation's selection handle (minified TextFieldSelectionManagerKt.a), a library lambda body");
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is ORed into the saved flags before updateChangedFlags; for example, saved
                // flags 6 become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The Function0 from second and the Function1 from first are passed in that order.
                ImagePickerComponents.ImagePickerBottomSheet(flag, (Function0) second, (Function1) first, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The state comes from first and the Modifier from second.
                PullToRefreshComponents.CustomPullToRefreshIndicator((PullToRefreshState) first, flag, (Modifier) second, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The code text comes from first and the Modifier from second.
                VerificationCodeInputKt.CodeInputBox((String) first, flag, (Modifier) second, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind not listed above, such as 6 or -1, reaches this branch, so first must be a
            // NorvenoUiState and second a Function0.
            default: {
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NorvenoScreenKt.SubmitButton((NorvenoUiState) first, flag, (Function0) second, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
