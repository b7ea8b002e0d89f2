package app.avatar.crop;

import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Restores the captured scale and offsets into the view model's crop state.
 */
public final class ResetCropAction
        implements Function0 {
    public final CroppingAvatarViewModel viewModel;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public ResetCropAction(CroppingAvatarViewModel viewModel, float scale, float offsetX, float offsetY) {
        this.viewModel = viewModel;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke() {
        MutableStateFlow cropState = viewModel.cropState;
        // each mask leaves every field but one as it was
        cropState.setValue(CropState.copy((CropState) cropState.getValue(), null, scale, 0.0f, 0.0f, 29));
        cropState.setValue(CropState.copy((CropState) cropState.getValue(), null, 0.0f, offsetX, 0.0f, 27));
        cropState.setValue(CropState.copy((CropState) cropState.getValue(), null, 0.0f, 0.0f, offsetY, 23));
        return Unit.INSTANCE;
    }
}
