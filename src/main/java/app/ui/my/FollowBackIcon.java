/*
 * Draws the back icon image from IconResources as a stateless singleton composable, wrapped by
 * FollowComposables.lambda under key 1252613997, which also names its trace event. Each run emits
 * one Image with a fixed content description and a 22-unit size modifier unless it can be skipped.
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

public final class FollowBackIcon implements Function2 {
    public static final FollowBackIcon instance = new FollowBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only if the mask's low two bits are exactly 2 and the composer is
        // skipping; mask 0 or 3 always redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1252613997, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$FollowScreenKt.lambda-1.<anonymous> (FollowScreen.kt:123)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
