/*
 * Runs one of two actions on the crop view model's state flow, picked by index: 0 rotates and
 * resets, and any other index resets. Each action reads the current CroppingBgUiState and tries
 * compareAndSet with an updated copy. It loops until no other writer changed the value in between,
 * so concurrent updates are not lost. The file is carried into every copy unchanged.
 */
package app.cropping;

import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CroppingBgViewModelAction implements Function0 {
    public final int index;
    public final CroppingBgViewModel viewModel;

    public CroppingBgViewModelAction(CroppingBgViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Turns the image a quarter to the right and resets zoom and pan.
                MutableStateFlow uiState = this.viewModel.getCropState();
                Object current;
                CroppingBgUiState state;
                // If another writer changes the value between getValue and compareAndSet, the swap
                // fails and the copy is rebuilt from the newer state.
                do {
                    current = uiState.getValue();
                    state = (CroppingBgUiState) current;
                } while (!uiState.compareAndSet(current, state.copy(state.getFile(), 1.0F, 0.0F, 0.0F, (state.getRotation() + 90.0F) % 360.0F)));
                return Unit.INSTANCE;
            }
            default: {
                // Resets zoom, pan and rotation.
                MutableStateFlow uiState = this.viewModel.getCropState();
                Object current;
                do {
                    current = uiState.getValue();
                } while (!uiState.compareAndSet(current, ((CroppingBgUiState) current).copy(((CroppingBgUiState) current).getFile(), 1.0F, 0.0F, 0.0F, 0.0F)));
                return Unit.INSTANCE;
            }
        }
    }
}
