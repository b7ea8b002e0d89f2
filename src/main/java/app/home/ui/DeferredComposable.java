/*
 * Stores the arguments for one of two composable calls and replays the chosen call when the
 * runtime invokes it with a Composer. The constructor fixes the variant: the one taking a Modifier
 * sets 0, and the one taking only a color and functions sets 1. The color, action and changed
 * fields carry the same meaning in both variants, while first, second and third change type per
 * variant and are cast back in invoke.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * Restarts either a tool icon button (variant 0) or a popup menu (any other variant).
 */
public final class DeferredComposable implements Function2 {

    public final int variant;

    public final long color;

    public final Function0 action;

    /**
     * Holds a Modifier in variant 0 and a Function0 otherwise; on the same split, second holds a
     * DrawableResource or a Function0, and third holds a String or a Function0.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final int changed;

    public DeferredComposable(long color, Function0 action, Function0 first, Function0 second, Function0 third, int changed) {
        this.variant = 1;
        this.color = color;
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    public DeferredComposable(Modifier modifier, DrawableResource drawableResource, long color, String label, Function0 action, int changed) {
        this.variant = 0;
        this.first = modifier;
        this.second = drawableResource;
        this.color = color;
        this.third = label;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is never read or unboxed.
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                DrawableResource drawableResource = (DrawableResource) this.second;
                String label = (String) this.third;
                Composer composer = (Composer) obj;
                // Sets the lowest bit of the captured mask before updateChangedFlags, as the
                // default branch also does.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeJavaWrappers.toolIconButton(modifier, drawableResource, this.color, label, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0 first = (Function0) this.first;
                Function0 second = (Function0) this.second;
                Function0 third = (Function0) this.third;
                Composer composer = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuComponents.SimplePopupMenu(this.color, this.action, first, second, third, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
