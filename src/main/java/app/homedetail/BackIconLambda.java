/*
 * Stateless composable content, shared through INSTANCE, that draws the back icon image at 22 dp
 * with a fixed content description.
 */
package app.homedetail;

import androidx.compose.foundation.ImageKt;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

import app.resources.ImageResources;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 when the inputs did not change. If the
        // composer may also skip, the earlier output is kept and nothing is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a composition trace is active, and start and end are
            // paired inside the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1112186777, intValue, -1, "com.dalmeren.phantombox.screens.homeDetail.ComposableSingletons$HomeDetailScreenKt.lambda-2.<anonymous> (HomeDetailScreen.kt:391)");
            }
            // In the default mask 120, the bits mark the alignment, content scale, alpha and color
            // filter parameters, which are passed as null or 0, so those take their defaults.
            ImageKt.Image(ImageResourcesKt.painterResource(ImageResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0F, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned whether the body was drawn or skipped.
        return Unit.INSTANCE;
    }
}
