/*
 * Draws the back icon as a stateless Compose content lambda: a painter from
 * IconResources.backIcon, sized 22, with the description 返回. It skips when its caller reports no
 * change, and it returns Unit.
 */
package app.ui.my;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;
import app.resources.IconResources;
import app.ui.components.ComposeJavaWrappers;

public final class FansBackIcon implements Function2 {
    /**
     * Wrapped once by FansComposables.fansBackIcon.
     */
    public static final FansBackIcon instance = new FansBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2085677233, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$FansScreenKt.lambda-1.<anonymous> (FansScreen.kt:123)");
            }
            // The changed mask 48 | 384 equals 432, setting bits 4-5 and 7-8, which mark the
            // literal description and the fixed modifier as static. The default mask 120, binary
            // 1111000, leaves the four trailing null or zero arguments at their defaults.
            ImageKt.Image(
                    ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0),
                    "返回",
                    ComposeJavaWrappers.size(Modifier.Companion, 22f),
                    null, null, 0.0f, null, composer, 48 | 384, 120
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
