/*
 * Stateless composable block that draws the back icon image at size 22 with the content
 * description "返回". MyScreenComposables shares one instance of it.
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

public final class MyRevenueBackIcon implements Function2 {
    /**
     * Shared single instance, wrapped by MyScreenComposables under key 1492941090, the same key
     * this block traces under.
     */
    public static final MyRevenueBackIcon instance = new MyRevenueBackIcon();

    public MyRevenueBackIcon() {
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // The block has no captured state, so skipping on a no-change call while the composer is
        // skipping never leaves a stale image.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1492941090, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyRevenueScreenKt.lambda-2.<anonymous> (MyRevenueScreen.kt:135)");
            }
            Modifier modifier = ComposeJavaWrappers.size(Modifier.Companion, 22f);
            // painterResource resolves the back drawable through the composer and only works
            // during composition. The string is the accessibility description.
            ImageKt.Image(ImageResourcesKt.painterResource(AppDrawables.getBackIcon(), $composer, 0), "返回", modifier, null, null, 0.0f, null, $composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
