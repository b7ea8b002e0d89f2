package app.ui.my;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.model.WorkInfo;
import com.dalmeren.phantombox.screens.my.DraftsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of one draft item: a rounded card that passes the view model, item index, work info and
 * nav controller on to DraftItemSurfaceContent.
 */
public final class DraftItemContent implements Function2 {
    public final WorkInfo $workInfo;
    public final NavController $navController;
    public final DraftsViewModel $draftsViewModel;
    public final int $itemIndex;

    public DraftItemContent(DraftsViewModel $draftsViewModel, int $itemIndex, WorkInfo $workInfo, NavController $navController) {
        this.$draftsViewModel = $draftsViewModel;
        this.$itemIndex = $itemIndex;
        this.$workInfo = $workInfo;
        this.$navController = $navController;
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // The body is skipped only when the caller reports unchanged inputs and the composer
        // allows skipping. Otherwise the card is rebuilt.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The trace calls come in pairs. traceEventEnd below runs under the same check, so
            // start and end stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(415791346, $changed, -1, "com.dalmeren.phantombox.screens.my.Item.<anonymous>.<anonymous>.<anonymous> (DraftsScreen.kt:633)");
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 8));
            // Padding comes before width, so the card spans 8 + 160 + 8 = 176dp across, with a
            // 160dp surface inside. Corners are rounded by 8dp.
            SurfaceKt.Surface_T9BRK9s(SizeKt.width_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float) 8)), Dp.constructor_impl((float) 160)), shape, 0L, 0L, 0.0f, Dp.constructor_impl((float) 8), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-330724531, true, new DraftItemSurfaceContent(this.$draftsViewModel, this.$itemIndex, this.$workInfo, this.$navController), $composer, 54), $composer, 12779526, 92);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
