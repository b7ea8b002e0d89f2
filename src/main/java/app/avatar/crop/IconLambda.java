/*
 * Re-run lambda shared by the crop buttons of two screens. It keeps one CropButton call's label,
 * drawable, click action and masks. When invoked with a composer it repeats the call on the avatar
 * screen's or the background screen's button, as mode selects.
 */
package app.avatar.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cropping.CroppingBgScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class IconLambda
        implements Function2 {
    public final int mode;
    public final String label;
    public final DrawableResource resource;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Mode is the last constructor argument even though it is the first field, so callers must
     * pass it after the default mask.
     */
    public IconLambda(String label, DrawableResource resource, Function0 onClick, int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.label = label;
        this.resource = resource;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // mode 0 draws the avatar screen's button, any other mode the background screen's
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is forced on so the repeated button call runs as a forced re-run; the
                // default mask goes through unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CroppingAvatarScreenKt.CropButton(label, resource, onClick, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CroppingBgScreenKt.CropButton(label, resource, onClick, composer, updatedFlags, this.defaultFlags);
            }
            return Unit.INSTANCE;
        }
    }
}
