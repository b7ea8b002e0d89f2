/*
 * Draws the back icon image from AppDrawables.IconResources as a stateless singleton composable,
 * which TeenPasswordComposables.secondLambda wraps under key -1550528511, the same key its trace
 * event uses. A run emits one Image with a fixed content description and a 22-unit size modifier
 * unless skipped.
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
import app.resources.AppDrawables;

public final class TeenPasswordBackIcon implements Function2 {
    public static final TeenPasswordBackIcon instance = new TeenPasswordBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The previous output is kept only when the mask's low two bits equal 2 and the composer
        // is skipping; a mask of 10, low bits 2, qualifies.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1550528511, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$TeenPasswordScreenKt.lambda-2.<anonymous> (TeenPasswordScreen.kt:127)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(AppDrawables.IconResources.getBackIcon(), composer, 0), "返回", app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
