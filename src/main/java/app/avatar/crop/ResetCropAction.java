/*
 * Action that writes a fixed scale and fixed offsets into the view model's crop state. The image
 * file is left as it was.
 */
package app.avatar.crop;

import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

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
        MutableStateFlow cropState = viewModel.getCropState();
        // each copy leaves every field but one as it was
        CropState state = (CropState) cropState.getValue();
        // Three writes happen in sequence, and each one rereads the state so the previous write is
        // kept. A collector that runs between them can see the new scale with old offsets.
        cropState.setValue(state.copy(state.getFile(), scale, state.getOffsetX(), state.getOffsetY()));
        state = (CropState) cropState.getValue();
        cropState.setValue(state.copy(state.getFile(), state.getScale(), offsetX, state.getOffsetY()));
        state = (CropState) cropState.getValue();
        cropState.setValue(state.copy(state.getFile(), state.getScale(), state.getOffsetX(), offsetY));
        return Unit.INSTANCE;
    }
}
