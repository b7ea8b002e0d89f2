/*
 * Builds the search screen's top app bar as a composable body. The bar is centered, has a
 * transparent container, uses the shared placeholder lambda as its title and takes a
 * back-navigation icon bound to the stored NavController. It follows the usual skip check on the
 * changed bits and wraps the work in optional trace events.
 */
package app.search.ui;

import app.ui.components.ComposeJavaWrappers;

import app.ui.my.NavBackIconContent;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Transparent centered top app bar of the search screen.
 */
public final class SearchTopBarLambda implements Function2 {
    /**
     * Captured once per instance and handed to the navigation icon content each time the body
     * runs.
     */
    public final NavController navController;

    public SearchTopBarLambda(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Same skip rule as the back icon body: low bits of 2 together with a skipping composer
        // jump to skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-673893029, changed, -1, "com.dalmeren.phantombox.screens.search.SearchScreen.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:117)");
            }
            // The icon lambda is remembered under a fixed key with tracking on and receives
            // navController and 8. Only the container color is set, to transparent; the other four
            // color arguments are 0L.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) SearchComposableLambdas.placeholderLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1211413570, true, new NavBackIconContent(navController, 8), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
