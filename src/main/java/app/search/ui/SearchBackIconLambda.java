/*
 * Draws the back-arrow image as a composable body with no captured state, so the one shared
 * INSTANCE serves every call. Compose calls invoke with a Composer and an integer of changed bits,
 * and the body either skips its group or emits the image between optional trace events.
 */
package app.search.ui;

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

/**
 * ComposableSingletons$SearchScreenKt.lambda-2
 */
public final class SearchBackIconLambda implements Function2 {
    public static final SearchBackIconLambda INSTANCE = new SearchBackIconLambda();
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Runs the body unless the low two changed bits equal 2 while the composer is skipping; in
        // that case control falls through to skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(611332575, changed, -1, "com.dalmeren.phantombox.screens.search.ComposableSingletons$SearchScreenKt.lambda-2.<anonymous> (SearchScreen.kt:131)");
            }
            // Shows the back icon through the resource painter, sized 22 on a fresh Modifier, with
            // "返回" as its content description.
            ImageKt.Image(ImageResourcesKt.painterResource(DrawableResources.backIcon(), composer, 0),  "返回", app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Reached only on the skip path, where the group is closed without emitting anything.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
