/*
 * Draws the battery screen's back icon, the shared back drawable at 22 dp;
 * MyBatteryComposables.backIcon holds it under the same key it traces.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class MyBatteryBackIcon implements Function2 {

    public static final MyBatteryBackIcon INSTANCE = new MyBatteryBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // A pass whose changed has low bits 2, on a skipping composer, leaves the previous image
        // in place, and any other value redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1212384064, changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyBatteryScreenKt.lambda-2.<anonymous> (MyBatteryScreen.kt:110)");
            }
            // painterResource takes the composer, so the drawable is resolved during composition;
            // the content description is the fixed escaped string.
            ImageKt.Image(ImageResourcesKt.painterResource(DrawableResources.getBackIcon(), composer, 0), "\u8fd4\u56de", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
