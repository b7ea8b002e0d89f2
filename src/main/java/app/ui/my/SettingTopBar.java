/*
 * Builds the settings screen's centered, transparent top bar, with its title from
 * SettingComposables and a remembered NavBackIconContent that receives the nav controller.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingTopBar implements Function2 {
    public final NavController $navController;

    public SettingTopBar(NavController navController) {
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when changed & 3 is 2 and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-21750749, changed, -1, "com.dalmeren.phantombox.screens.my.SettingScreen.<anonymous>.<anonymous> (SettingScreen.kt:133)");
            }
            // No actions slot is passed, so the defaults mask is 186, which adds the actions bit
            // (8) to the 178 used by the revenue list bar; colors mask 30 again defaults every
            // color except the transparent container.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) SettingComposables.settingTitle, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1924186652, true, new NavBackIconContent(this.$navController, 3), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            // skipToGroupEnd keeps the slot table aligned on a skipped pass.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
