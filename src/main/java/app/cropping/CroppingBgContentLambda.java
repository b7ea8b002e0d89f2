/*
 * Captures every argument of a crop-area composable call so Compose can run that call again on
 * recomposition. invoke receives the Composer and the incoming flags and forwards all captured
 * values to ComposeJavaWrappers.cropArea. The class holds no state beyond these final fields.
 */
package app.cropping;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class CroppingBgContentLambda implements Function2 {
    public final CroppingBgViewModel viewModel;
    public final float frameWidth;
    public final float frameHeight;
    public final String imageUri;
    public final float scale;
    public final float offsetX;
    public final float offsetY;
    public final float rotation;
    public final Function3 onTransform;
    public final Function4 onSizeChanged;
    /**
     * Change bits recorded for the captured arguments when the call was made; invoke reuses them
     * instead of the flags it receives.
     */
    public final int changed;

    public CroppingBgContentLambda(CroppingBgViewModel viewModel, float frameWidth, float frameHeight, String imageUri, float scale, float offsetX, float offsetY, float rotation, Function3 onTransform, Function4 onSizeChanged, int changed) {
        this.viewModel = viewModel;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageUri = imageUri;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
        this.onTransform = onTransform;
        this.onSizeChanged = onSizeChanged;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        Integer flags = (Integer) o1;
        // Setting the lowest bit marks the restarted call as forced, and updateChangedFlags turns
        // the recorded bits into a form valid for this call. For changed 0, the value passed in is
        // 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The incoming flags are unboxed and otherwise not used; only the captured changed value
        // drives the call.
        flags.intValue();
        app.ui.components.ComposeJavaWrappers.cropArea(this.viewModel, this.frameWidth, this.frameHeight, this.imageUri, this.scale, this.offsetX, this.offsetY, this.rotation, this.onTransform, this.onSizeChanged, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
