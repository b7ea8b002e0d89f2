package app.homedetail;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.ScreenMetrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * target holds either a TextFieldSelectionManager or a click callback, and variant decides which
 * cast applies.
 */
public final class FieldSelectionLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    public final boolean enabled;
    public final Object target;
    public final int changed;

    /**
     * This constructor always sets variant 2, so the instance takes the default branch.
     */
    public FieldSelectionLambda(TextFieldSelectionManager manager, boolean enabled, int changed) {
        this.variant = 2;
        this.target = manager;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Variant must be 0 or 1 here. Any other value sends the Function0 into the default branch's
     * TextFieldSelectionManager cast, which throws ClassCastException.
     */
    public FieldSelectionLambda(boolean enabled, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.target = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Object target = this.target;
        boolean enabled = this.enabled;
        Composer composer = (Composer) composerObject;
        int changedValue = ((Integer) changedObject).intValue();
        switch (this.variant) {
            case 0:
                Function0 onClick = (Function0) target;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.FollowButton(enabled, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // ScreenMetrics has no actionButton
                throw new UnsupportedOperationException("FieldSelectionLambda variant 1: ScreenMetrics.actionButton stands nowhere");
/*
                Function0 onAction = (Function0) target;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenMetrics.actionButton(enabled, onAction, composer, updateChangedFlags2);
                return Unit.INSTANCE;
*/
            default:
                // the text field's selection-handle restart lambda, a library lambda body with no public API
                throw new UnsupportedOperationException("FieldSelectionLambda default: CoreTextFieldKt.a, a text-field library lambda body with no public API");
/*
                // Unlike the other branches, both flag values pass through unmodified and the
                // call's own result is returned.
                return CoreTextFieldKt.a((TextFieldSelectionManager) target, enabled, this.changed, composer, changedValue);
*/
        }
    }
}
