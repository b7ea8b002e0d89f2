/*
 * Stores the arguments of a confirmation dialog and replays ShowConfirmDialog.showConfirmDialog
 * with them whenever Compose invokes it with a Composer and an int. The title, message, button
 * texts, cancel options and three callbacks are fixed at construction. invoke forwards them by
 * position with the adjusted change-flag word and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhotoSelectionContent implements Function2 {
    public final String title;
    public final String message;
    public final String confirmText;
    public final boolean showCancel;
    public final Function1 onConfirm;
    public final String cancelText;
    public final Function0 onCancel;
    public final boolean cancelable;
    public final Function1 onDismiss;
    public final int changedFlags;

    /**
     * key is stored as title, content as message and username as onDismiss; the rest keep their
     * names.
     */
    public PhotoSelectionContent(String key, String content, String confirmText, boolean showCancel, Function1 onConfirm, String cancelText, Function0 onCancel, boolean cancelable, Function1 username, int changedFlags) {
        this.title = key;
        this.message = content;
        this.confirmText = confirmText;
        this.showCancel = showCancel;
        this.onConfirm = onConfirm;
        this.cancelText = cancelText;
        this.onCancel = onCancel;
        this.cancelable = cancelable;
        this.onDismiss = username;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        String confirmText = this.confirmText;
        boolean showCancel = this.showCancel;
        Function1 onConfirm = this.onConfirm;
        String cancelText = this.cancelText;
        Function0 onCancel = this.onCancel;
        boolean cancelable = this.cancelable;
        Function1 onDismiss = this.onDismiss;
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // title and message are read straight from the fields while the rest go through locals,
        // but the values are the same. Bit 0 is ORed in first, so 0 becomes 1.
        ShowConfirmDialog.showConfirmDialog(this.title, this.message, confirmText, showCancel, onConfirm, cancelText, onCancel, cancelable, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
