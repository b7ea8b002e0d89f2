/*
 * Re-run lambda for the crop-area composable. It captures every argument of one
 * ComposeJavaWrappers.cropArea call, including both flag masks. When invoked with a composer it
 * repeats that call unchanged. The changed mask passed to invoke is only type-checked, and the
 * forwarded mask is derived from the captured one.
 */
package app.avatar.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class CroppingAvatarLambda
        implements Function2 {
    public final CroppingAvatarViewModel viewModel;
    public final float cropX;
    public final float cropY;
    public final String label;
    public final float width;
    public final float height;
    public final float radius;
    public final Function3 onCrop;
    public final Function4 onDrag;
    public final Function1 onChange;
    /**
     * Changed mask from the original call; each invoke rebuilds the forwarded mask from this
     * value, not from the invoke argument.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public CroppingAvatarLambda(CroppingAvatarViewModel viewModel, float cropX,
                                float cropY, String label, float width, float height, float radius, Function3 onCrop,
                                Function4 onDrag, Function1 onChange, int changedFlags, int defaultFlags) {
        this.viewModel = viewModel;
        this.cropX = cropX;
        this.cropY = cropY;
        this.label = label;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.onCrop = onCrop;
        this.onDrag = onDrag;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 before updateChangedFlags marks the repeated call as a forced re-run of
        // the composable.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The default mask records which parameters were left at their defaults. It is passed on
        // as it was given.
        app.ui.components.ComposeJavaWrappers.cropArea(viewModel, cropX, cropY, label, width, height, radius, onCrop, onDrag, onChange,
                composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
