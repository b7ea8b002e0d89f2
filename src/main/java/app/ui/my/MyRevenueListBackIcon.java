/*
 * Draws the shared back icon at size 22 with the content description "返回". It is a stateless
 * composable body, so it needs no captured values.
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

public final class MyRevenueListBackIcon implements Function2<Composer, Integer, Unit> {
    /**
     * No state is held, so every caller uses this single instance.
     */
    public static final MyRevenueListBackIcon INSTANCE = new MyRevenueListBackIcon();

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = composer;
        int $changed = integer;
        // If the two low bits of the mask equal 2 and the composer allows skipping, the icon is
        // not redrawn. Masks like 0, 1 or 3 draw it again.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Tracing is opened and closed under the same test, which keeps the start and end
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1772432346,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyRevenueListScreenKt.lambda-2.<anonymous> (MyRevenueListScreen.kt:121)");
            }

            // The painter is looked up from IconResources through the composer each time this
            // branch runs.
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
