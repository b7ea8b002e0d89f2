/*
 * Stores a text, a click callback, changed flags and a class id, and later calls one of four
 * composables, each taking that text and callback. Before the call it turns the stored flags into
 * restart flags.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.welratro.ui.WelraTroScreenKt;
import app.ui.components.ImagePreviews;

// Restart lambda shared by several composables; the class id selects which one is re-invoked.
public final class ScreenContentInvoker implements Function2 {
    public final int $$changed;
    public final int $r8$classId;
    public final Function0 $onClick;
    public final String $text;

    /**
     * Parameter order is text, callback, changed flags, class id. The id comes last even though it
     * is the first field read in invoke.
     */
    public ScreenContentInvoker(String str, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$text = str;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The id set at construction fixes the target for the life of the object.
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 sets the lowest bit, which Compose reads as force recompose, so the
                // restarted call runs instead of skipping. For example, a stored 0 becomes 1
                // before updateChangedFlags adjusts the per-argument bits.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EditMineScreenKt.TagItem(this.$text, this.$onClick, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ImagePreviews.ImagePreviewDialogFit(this.$text, this.$onClick, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ImagePreviews.ImagePreviewDialog(this.$text, this.$onClick, composer, iUpdateChangedFlags3);
                break;
            // Any id other than 0, 1 or 2 lands here and calls
            // WelraTroScreenKt.ImagePreviewDialog.
            default:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WelraTroScreenKt.ImagePreviewDialog(this.$text, this.$onClick, composer, iUpdateChangedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }
}
