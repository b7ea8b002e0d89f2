/*
 * Draws the back icon image, size 22 with the content description 返回, as a shared Compose content
 * lambda. invoke skips when nothing changed, otherwise emits the image, and returns Unit.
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

public final class EditMineBackIcon implements Function2 {
    /**
     * The single instance that EditMineComposables2.editMineBackIcon wraps; the class holds no
     * state, so one object serves every call.
     */
    public static final EditMineBackIcon instance = new EditMineBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Runs only while a trace is recording; the key 1788287252 is the same one
                // EditMineComposables2 gives editMineBackIcon.
                ComposerKt.traceEventStart(1788287252, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$EditMineScreenKt.lambda-2.<anonymous> (EditMineScreen.kt:159)");
            }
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
