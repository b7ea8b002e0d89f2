/*
 * Draws the shared back icon at size 22 with the content description "返回", as a stateless
 * composable body that captures nothing.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.IconResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class BindErrorBackIcon implements Function2<Composer, Integer, Unit> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final BindErrorBackIcon INSTANCE = new BindErrorBackIcon();

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = composer;
        int $changed = integer;
        // If the low two bits of the change mask equal 2 and the composer allows skipping, nothing
        // is redrawn and the composer jumps to the group's end. Masks such as 0, 1 or 3 always
        // draw the image.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The trace start and end sit behind the same check, so each event opened here is
            // paired with the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        753524140,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.ComposableSingletons$BindErrorScreenKt.lambda-2.<anonymous> (BindErrorScreen.kt:86)");
            }

            // The painter is resolved from IconResources through the composer on every run that is
            // not skipped.
            ImageKt.Image(
                    ImageResourcesKt.painterResource(
                            IconResources.getBackIcon(),
                            $composer,
                            0),
                    "返回",
                    ComposeJavaWrappers.size(
                            Modifier.Companion,
                            22f),
                    null,
                    null,
                    0.0f,
                    null,
                    $composer,
                    432,
                    120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
