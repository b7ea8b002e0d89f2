/*
 * Applies a zoom factor and x and y offset deltas, the three call-time floats, to the crop state
 * of one of two view models. Selector 4 updates the avatar crop state, selectors 0 to 3 throw
 * UnsupportedOperationException, and any other selector updates the background crop state. Each
 * update replaces the whole state object held in the view model's MutableStateFlow.
 */
package androidx.navigation.serialization;


import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel;
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel;

import app.avatar.crop.CropState;

import app.cropping.CroppingBgUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class b_2 implements Function3 {
    public final int b;
    public final Object c;

    public b_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MutableStateFlow mutableStateFlow;
        switch (this.b) {
            case 0:
                throw new UnsupportedOperationException("RouteSerializerKt.d: a library lambda body with no public API");
            case 1:
                throw new UnsupportedOperationException("CancellableContinuationImpl.a: a library lambda body with no public API");
            case 2:
                throw new UnsupportedOperationException("MutexImpl.c: a library lambda body with no public API");
            case 3:
                throw new UnsupportedOperationException("SemaphoreAndMutexImpl.a: a library lambda body with no public API");
            case 4: {
                CroppingAvatarViewModel croppingAvatarViewModel = (CroppingAvatarViewModel) this.c;
                // Unboxing throws NullPointerException if any argument is null.
                float floatValue = (Float) obj;
                float floatValue2 = (Float) obj2;
                float floatValue3 = (Float) obj3;
                mutableStateFlow = croppingAvatarViewModel.getCropState();
                Object value;
                CropState cropState;
                // The copy is built from the value just read and stored only if nothing else
                // replaced it meanwhile; otherwise the loop rereads and retries, so a concurrent
                // update is not overwritten. The new scale is the old one times the factor,
                // clamped to 1..3: 2.5 times 1.5 gives 3.75, stored as 3.0; 1.2 times 0.5 gives
                // 0.6, stored as 1.0.
                do {
                    value = mutableStateFlow.getValue();
                    cropState = (CropState) value;
                } while (!mutableStateFlow.compareAndSet(value, cropState.copy(cropState.getFile(), RangesKt.coerceIn(cropState.getScale() * floatValue, 1.0f, 3.0f), cropState.getOffsetX(), cropState.getOffsetY())));
                // Offsets are updated in a second, separate loop, so an observer may briefly see
                // the new scale with the old offsets. Dividing by 1.0f leaves the deltas
                // unchanged, and the offsets are not clamped.
                do {
                    value = mutableStateFlow.getValue();
                    cropState = (CropState) value;
                } while (!mutableStateFlow.compareAndSet(value, cropState.copy(cropState.getFile(), cropState.getScale(), (floatValue2 / 1.0f) + cropState.getOffsetX(), (floatValue3 / 1.0f) + cropState.getOffsetY())));
                return Unit.INSTANCE;
            }
            default: {
                CroppingBgViewModel croppingBgViewModel = (CroppingBgViewModel) this.c;
                float floatValue4 = (Float) obj;
                float floatValue5 = (Float) obj2;
                float floatValue6 = (Float) obj3;
                mutableStateFlow = croppingBgViewModel.getCropState();
                Object value;
                CroppingBgUiState uiState;
                // Same two-step update as the avatar case, with rotation copied through unchanged
                // in both steps.
                do {
                    value = mutableStateFlow.getValue();
                    uiState = (CroppingBgUiState) value;
                } while (!mutableStateFlow.compareAndSet(value, uiState.copy(uiState.getFile(), RangesKt.coerceIn(uiState.getScale() * floatValue4, 1.0f, 3.0f), uiState.getOffsetX(), uiState.getOffsetY(), uiState.getRotation())));
                do {
                    value = mutableStateFlow.getValue();
                    uiState = (CroppingBgUiState) value;
                } while (!mutableStateFlow.compareAndSet(value, uiState.copy(uiState.getFile(), uiState.getScale(), (floatValue5 / 1.0f) + uiState.getOffsetX(), (floatValue6 / 1.0f) + uiState.getOffsetY(), uiState.getRotation())));
                return Unit.INSTANCE;
            }
        }
    }
}
