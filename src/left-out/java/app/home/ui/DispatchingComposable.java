/*
 * Packs the arguments of one of three composable calls into a (Composer, Int) function so the call
 * can be made again later with the same inputs. The $variant field picks the call: 0 draws
 * HomeWidgetsKt.IconBadge, 1 hands the context-menu arguments to ContextMenuUi_androidKt.e, and
 * any other value hands the navigation arguments to NavHostKt.m. The generic fields are reused
 * across variants, so what $controller, $builder, $startDestination and $route hold depends on
 * which constructor filled them.
 */
package app.home.ui;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingComposable implements Function2 {
    /**
     * Chooses the branch in invoke. The context-menu constructor always sets it to 1, and the
     * other constructor takes it from the caller.
     */
    public final int $variant;
    public final Object $controller;
    public final Function $builder;
    public final Modifier $modifier;
    public final Object $startDestination;
    public final Object $route;
    /**
     * $changed and $default are the two bit masks from the original call. Variant 0 adjusts
     * $changed before use, while the other branches hand both masks on unchanged.
     */
    public final int $changed;
    public final int $default;

    /**
     * Sets variant 1. The field names do not match what is stored here: $controller holds the
     * PopupPositionProvider, $startDestination the ContextMenuColors and $route the menu builder,
     * which is the layout that case 1 casts back.
     */
    public DispatchingComposable(PopupPositionProvider popupPositionProvider, Function0 onDismiss, Modifier modifier, ContextMenuColors contextMenuColors, Function1 contextMenuBuilder, int changed, int defaultFlags) {
        this.$variant = 1;
        this.$controller = popupPositionProvider;
        this.$builder = onDismiss;
        this.$modifier = modifier;
        this.$startDestination = contextMenuColors;
        this.$route = contextMenuBuilder;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0: {
                Painter painter = (Painter) this.$controller;
                String label = (String) this.$startDestination;
                String text = (String) this.$route;
                Function0 onClick = (Function0) this.$builder;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is ORed into the changed mask, and the result is mapped with
                // updateChangedFlags before the call. The default mask goes through unmodified.
                HomeWidgetsKt.IconBadge(painter, label, this.$modifier, text, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
            }
            case 1: {
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.$controller;
                Function0 onDismiss = (Function0) this.$builder;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.$startDestination;
                Function1 contextMenuBuilder = (Function1) this.$route;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The composer, the int argument and both raw masks are passed on as given, and
                // the callee's own result is returned instead of Unit.
                return ContextMenuUi_androidKt.e(popupPositionProvider, onDismiss, this.$modifier, contextMenuColors, contextMenuBuilder, this.$changed, this.$default, composer, intValue);
            }
            default: {
                NavHostController navHostController = (NavHostController) this.$controller;
                String startDestination = (String) this.$startDestination;
                String route = (String) this.$route;
                Function1 builder = (Function1) this.$builder;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Like case 1, this branch forwards the raw masks and returns the callee's result.
                // $builder must hold a Function1 here, while variant 0 needs a Function0.
                return NavHostKt.m(navHostController, startDestination, this.$modifier, route, builder, this.$changed, this.$default, composer, intValue);
            }
        }
    }

    /**
     * Used for variant 0 and for the navigation branch. controller must be a Painter for variant 0
     * or a NavHostController otherwise, or the cast in invoke throws ClassCastException.
     */
    public DispatchingComposable(Object controller, String startDestination, Modifier modifier, String route, Function builder, int changed, int defaultFlags, int variant) {
        this.$variant = variant;
        this.$controller = controller;
        this.$startDestination = startDestination;
        this.$modifier = modifier;
        this.$route = route;
        this.$builder = builder;
        this.$changed = changed;
        this.$default = defaultFlags;
    }
}
