/*
 * A stateless composable body, shared through its single instance, that draws the back icon image
 * at 22 dp. It skips when no input changed and the composer allows skipping. It wraps the drawing
 * in trace events only while tracing is on.
 */
package app.homesearch.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.AppResources;
import app.ui.components.ComposeJavaWrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable instance = new BackIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two flag bits equal 2 and skipping is allowed, the group is skipped and its
        // earlier output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key matches the one ComposableSingletons uses when wrapping this instance.
                ComposerKt.traceEventStart(-935500999, changed, -1, "com.dalmeren.phantombox.screens.homeSearch.ComposableSingletons$HomeSearchScreenKt.lambda-1.<anonymous> (HomeSearchScreen.kt:241)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(AppResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
