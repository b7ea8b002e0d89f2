/*
 * Draws a back icon image for a top bar as a stateless singleton composable, which
 * AboutUsComposables wraps under the same key it passes to traceEventStart. Each run either skips
 * or emits a single Image built from the back icon resource, a fixed content description and a
 * 22-unit size modifier.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;
import app.resources.AppDrawables;

public final class AboutUsBackIcon implements Function2 {
    public static final AboutUsBackIcon instance = new AboutUsBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skipping needs both the low two mask bits equal to 2 and the composer allowing it; mask
        // 2 with skipping on keeps the previous output, while mask 3 or skipping off redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-87760340, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$AboutUsScreenKt.lambda-2.<anonymous> (AboutUsScreen.kt:82)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(AppDrawables.IconResources.getBackIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
