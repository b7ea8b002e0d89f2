/*
 * Clamps the avatar crop offset held in the view model so the scaled image cannot be dragged past
 * the crop bounds. Each call takes the bounds size and the scaled image size as floats.
 * Horizontally the allowed range is centred on zero. Vertically it is shifted by half the
 * difference between the frame and container sizes, converted to pixels with the given density.
 * The state is written only when clamping actually moves an offset.
 */
package app.avatar.crop;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.navigation.LocalNavControllerKt;
import app.network.DensityUtils;

import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CropBoundsClamp
        implements Function4 {
    public final Density density;
    public final CroppingAvatarViewModel viewModel;
    public final MutableState frameSize;
    public final MutableState containerSize;

    public CropBoundsClamp(Density density, CroppingAvatarViewModel viewModel,
                           MutableState frameSize, MutableState containerSize) {
        this.density = density;
        this.viewModel = viewModel;
        this.frameSize = frameSize;
        this.containerSize = containerSize;
    }

    @Override
    public final Object invoke(Object boundsWidthArg, Object boundsHeightArg, Object scaledWidthArg, Object scaledHeightArg) {
        float boundsWidth = ((Float) boundsWidthArg).floatValue();
        float boundsHeight = ((Float) boundsHeightArg).floatValue();
        float scaledWidth = ((Float) scaledWidthArg).floatValue();
        float scaledHeight = ((Float) scaledHeightArg).floatValue();
        ProvidableCompositionLocal localNavController = LocalNavControllerKt.getLocalNavController();
        float sizeDiff = ((Dp) frameSize.getValue()).getValue() - ((Dp) containerSize.getValue()).getValue();
        float halfDiff = DensityUtils.dpToPx(sizeDiff, density) / 2;

        MutableStateFlow cropState = viewModel.getCropState();
        CropState oldState = (CropState) cropState.getValue();
        float newCropX = oldState.getOffsetX();
        float newCropY = oldState.getOffsetY();

        // how far the scaled image overhangs the bounds on each side
        float halfWidth = (scaledWidth > boundsWidth) ? (scaledWidth - boundsWidth) / 2f : 0f;
        float halfHeight = (scaledHeight > boundsHeight) ? (scaledHeight - boundsHeight) / 2f : 0f;

        // Example: scaled height 500 and bounds height 400 give halfHeight 50; with halfDiff 20
        // the vertical range becomes -70 to 30.
        float minOffset = -halfHeight - halfDiff;
        float maxOffset = halfHeight - halfDiff;

        float clampedX = RangesKt.coerceIn(newCropX, -halfWidth, halfWidth);
        float clampedY = RangesKt.coerceIn(newCropY, minOffset, maxOffset);

        // Skipping the write when nothing moved avoids emitting an unchanged crop state to
        // collectors.
        if (clampedX != oldState.getOffsetX() || clampedY != oldState.getOffsetY()) {
            // Compare-and-set retries if another writer replaced the state between read and write,
            // so that writer's file and scale survive and only the clamped offsets are laid over
            // them.
            while (true) {
                Object current = cropState.getValue();
                // only the two offsets are replaced
                CropState copied = ((CropState) current).copy(((CropState) current).getFile(), ((CropState) current).getScale(), clampedX, clampedY);
                if (cropState.compareAndSet(current, copied)) break;
            }
        }
        return Unit.INSTANCE;
    }
}
