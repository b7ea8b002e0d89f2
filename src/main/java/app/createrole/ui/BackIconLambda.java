/*
 * Draws the back icon as a 22dp image from the app's drawable resources, following Compose's
 * restartable-lambda protocol. It skips drawing when the composer reports nothing changed, and it
 * brackets drawing with trace events only while tracing is on.
 */
package app.createrole.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

// Composable body of the back icon: a 22dp image described as "返回".
public final class BackIconLambda implements Function2 {
    /**
     * Stateless, so one instance serves every call; BackIconComposables wraps this exact object.
     */
    public static final BackIconLambda instance = new BackIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Drawing is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 2 with skipping true goes to skipToGroupEnd, while
        // changed 0 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the group key that BackIconComposables passed when it
                // built the lambda.
                ComposerKt.traceEventStart(1709957922, changed, -1, "com.dalmeren.phantombox.screens.createRole.ComposableSingletons$CreateRoleScreenKt.lambda-1.<anonymous> (CreateRoleScreen.kt:720)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(AppResources.DrawableResources.backIcon(), composer, 0), "返回", app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Even when skipping, the group must be closed so the composer's slot table stays aligned
        // with the next composition.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
