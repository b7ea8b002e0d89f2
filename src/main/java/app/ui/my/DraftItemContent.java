/*
 * Composable block for one draft entry. It draws a surface with rounded corners of 8 that is given
 * padding 8 and width 160. The surface's content runs DraftActionsContent with the captured view
 * model, item index, work info and NavController. The inner content lambda goes through
 * rememberComposableLambda, so its object stays the same across recompositions while its body
 * always reads this instance's current fields.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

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

public final class DraftItemContent implements Function2 {
    public final WorkInfo $workInfo;
    public final NavController $navController;
    public final DraftsViewModel $draftsViewModel;
    /**
     * The index is handed on to DraftActionsContent unchanged. No range check happens here.
     */
    public final int $itemIndex;

    /**
     * The parameters come in the order view model, index, work info, NavController. This differs
     * from the order the fields are declared, so callers must follow the constructor, not the
     * field list.
     */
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
        // When the caller reports no change and the composer is skipping, the surface and its
        // actions keep their earlier output.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(415791346, $changed, -1, "com.dalmeren.phantombox.screens.my.Item.<anonymous>.<anonymous>.<anonymous> (DraftsScreen.kt:633)");
            }
            RoundedCornerShape shape = ComposeJavaWrappers.roundedCornerShape(8f);
            // The modifier is built in the order padding, then width. The inner lambda passes 0 as
            // its changed flags, so DraftActionsContent gets no skip hints from here and decides
            // for itself whether its arguments changed.
            ComposeJavaWrappers.surface(ComposeJavaWrappers.width(ComposeJavaWrappers.padding(Modifier.Companion, 8f), 160f), shape, 8f, (Function2) ComposableLambdaKt.rememberComposableLambda(-330724531, true, (Function2<Composer, Integer, Unit>) (c, changed) -> { DraftActionsContentKt.DraftActionsContent(this.$draftsViewModel, this.$itemIndex, this.$workInfo, this.$navController, c, 0); return Unit.INSTANCE; }, $composer, 54), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
