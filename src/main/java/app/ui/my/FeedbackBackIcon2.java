/*
 * Draws the back icon image from IconResources as a stateless singleton composable, which
 * FeedbackComposables2.secondLambda wraps under key 964702228, the same key used for its trace
 * event. A run either skips or emits one Image with a fixed content description and a 22-unit size
 * modifier.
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

public final class FeedbackBackIcon2 implements Function2 {
    public static final FeedbackBackIcon2 instance = new FeedbackBackIcon2();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Redrawing is avoided only when the low two mask bits equal 2 and the composer reports
        // skipping; mask 6, whose low bits are 2, skips too, while mask 1 never does.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(964702228, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$FeedbackScreenKt.lambda-2.<anonymous> (FeedbackScreen.kt:134)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
