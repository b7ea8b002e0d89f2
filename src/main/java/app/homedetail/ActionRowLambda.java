/*
 * Captures a NavController, five strings and a flag int so a screen composable can be re-run
 * later. invoke casts its first argument to Composer and, by variant, restarts either
 * HomeDetailScreen or WelraTroScreen with the same captured values. The two constructors take
 * identical types with only the first two swapped, so argument order alone decides which variant
 * Java overload resolution picks.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.welratro.ui.WelraTroScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    public final NavController navController;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String detail;
    public final String tag;
    public final int changed;

    /**
     * Variant 0 overload, with NavController first, matching the parameter order of
     * HomeDetailScreen.
     */
    public ActionRowLambda(NavController navController, String title, String subtitle, String label, String detail, String tag, int changed) {
        this.variant = 0;
        this.navController = navController;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.detail = detail;
        this.tag = tag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The incoming flag argument is unboxed and discarded. Both branches build their flags
        // from the captured changed with bit 0 ORed in, so changed 2 gives 3 before
        // updateChangedFlags.
        switch (variant) {
            case 0:
                HomeDetailScreenKt.HomeDetailScreen(this.navController, this.title, subtitle, label, detail, tag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Reached for variant 1, the only other value the final field is ever given.
                WelraTroScreenKt.WelraTroScreen(this.title, this.navController, subtitle, label, detail, tag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1 overload, with String first, matching WelraTroScreen, which takes the title before
     * the NavController.
     */
    public ActionRowLambda(String title, NavController navController, String subtitle, String label, String detail, String tag, int changed) {
        this.variant = 1;
        this.title = title;
        this.navController = navController;
        this.subtitle = subtitle;
        this.label = label;
        this.detail = detail;
        this.tag = tag;
        this.changed = changed;
    }
}
