/*
 * Packs a call to one of fourteen target functions into a single Function2 object that Compose can
 * run again as a restart callback. A constructor stores a branch number, three object arguments
 * and two ints. invoke then switches on the branch, casts the stored objects to the types that
 * case needs and forwards them together with the Composer it receives. The constructor's argument
 * order and the branch must agree with the casts in the matching case. A mismatch only appears as
 * a ClassCastException when invoke runs.
 */
package app.ui.my;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.graphics.vector.Animator;
import androidx.compose.animation.graphics.vector.StateVectorConfig;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.ui.components.SketchImageLoader;
import app.ui.components.VerificationCodeInputKt;
import app.music.category.MusicCategoryKt;

import com.dalmeren.phantombox.model.WorkInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;

/**
 * 按 branch 分发到对应 Composable 函数的重组回调。
 */
public final class ComposeSwitchLambda implements Function2 {

    /**
     * Values 0 to 12 pick their own case, and any other value falls to the default branch.
     */
    public final int branch;
    /**
     * Stored call arguments whose real types depend on branch. For example, f0 is a List in case
     * 12 and a KoinConfiguration in the default.
     */
    public final Object f0;
    public final Object f1;
    public final Object f2;
    /**
     * In cases 0, 1, 11 and 12 this value gets its low bit set and passes through
     * updateChangedFlags. Case 10 does that to flags instead. The other cases forward both ints as
     * they are.
     */
    public final int changed;
    public final int flags;

    /**
     * Fixes branch 5. The parameter order mirrors case 5, so the provider becomes f0 and the two
     * plain objects become f1 and f2.
     */
    public ComposeSwitchLambda(LazyLayoutItemProvider f0, Object f1, int flags, Object f2, int changed) {
        branch = 5;
        this.f0 = f0;
        this.f1 = f1;
        this.flags = flags;
        this.f2 = f2;
        this.changed = changed;
    }

    /**
     * p0 is always cast to Composer. Cases 0, 1, 10, 11 and 12 ignore p1 and return Unit. Every
     * other case unboxes p1 as an Integer, so a null p1 throws there, and returns whatever its
     * target returns.
     */
    @Override
    public Object invoke(Object p0, Object p1) {
        switch (branch) {
            case 0:
                DraftsScreenKt.DraftItem(
                        (Function0) f0,
                        flags,
                        (WorkInfo) f1,
                        (NavController) f2,
                        (Composer) p0,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                MyScreenUi.workItem2(
                        (Function1) f0,
                        flags,
                        (WorkInfo) f1,
                        (String) f2,
                        (Composer) p0,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                return Animator.a(
                        (Animator) f0,
                        (Transition) f1,
                        (StateVectorConfig) f2,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 3:
                return ContextMenuUi_androidKt.c(
                        (Modifier) f0,
                        (ContextMenuColors) f1,
                        (Function1) f2,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 4:
                return ContextMenuUi_androidKt.b(
                        (ContextMenuColors) f0,
                        (Modifier) f1,
                        (Function3) f2,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 5:
                return LazyLayoutItemContentFactoryKt.a(
                        (LazyLayoutItemProvider) f0,
                        f1,
                        flags,
                        f2,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 6:
                return LazyLayoutPinnableItemKt.b(
                        f0,
                        flags,
                        (LazyLayoutPinnedItemList) f1,
                        (Function2) f2,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 7:
                return AndroidTextContextMenuToolbarProvider_androidKt.c(
                        (Modifier) f0,
                        (Function1) f1,
                        (Function2) f2,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 8:
                // Forwards f1, f2 and f0 in the same order the branch-8 constructor takes them.
                return LifecycleEffectKt.i(
                        (Lifecycle.Event) f1,
                        (LifecycleOwner) f2,
                        (Function0) f0,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 9:
                return NavHostKt.v(
                        (NavHostController) f0,
                        (NavGraph) f1,
                        (Modifier) f2,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            case 10:
                // Here flags, not changed, gets the low bit and goes through updateChangedFlags,
                // and changed is passed last unaltered.
                SketchImageLoader.SketchAnimatedImage(
                        (String) f0,
                        (Modifier) f1,
                        (ContentScale) f2,
                        (Composer) p0,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                        changed);
                return Unit.INSTANCE;
            case 11:
                // f2 is cast to Modifier and passed ahead of f1. flags comes before the adjusted
                // changed value.
                VerificationCodeInputKt.VerificationCodeInput(
                        (Function1) f0,
                        (Modifier) f2,
                        (Function1) f1,
                        (Composer) p0,
                        flags,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 12:
                // Example: new ComposeSwitchLambda(list, 2, onSelect, modifier, 0, 12) stores
                // list, onSelect and modifier as f0, f1 and f2. This case then calls
                // MusicCategorySelector(list, 2, onSelect, modifier, composer,
                // updateChangedFlags(1)).
                MusicCategoryKt.MusicCategorySelector(
                        (List) f0,
                        flags,
                        (Function1) f1,
                        (Modifier) f2,
                        (Composer) p0,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Reached for 13 and for any other branch outside 0 to 12, negative values
                // included.
                return KoinApplicationKt.f(
                        (KoinConfiguration) f0,
                        (Level) f1,
                        (Function2) f2,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue());
        }
    }

    /**
     * Fixes branch 8 and takes f1 and f2 before f0.
     */
    public ComposeSwitchLambda(Lifecycle.Event f1, LifecycleOwner f2, Function0 f0, int flags, int changed) {
        branch = 8;
        this.f1 = f1;
        this.f2 = f2;
        this.f0 = f0;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * The caller picks the branch. This order fits targets where flags sits between f0 and f1, as
     * in cases 0, 1, 6 and 12.
     */
    public ComposeSwitchLambda(Object f0, int flags, Object f1, Object f2, int changed, int branch) {
        this.branch = branch;
        this.f0 = f0;
        this.flags = flags;
        this.f1 = f1;
        this.f2 = f2;
        this.changed = changed;
    }

    /**
     * The caller picks the branch. This order lists the three objects before both ints, as cases
     * 2, 3, 4, 7 and 9 and the default use them.
     */
    public ComposeSwitchLambda(Object f0, Object f1, Object f2, int flags, int changed, int branch) {
        this.branch = branch;
        this.f0 = f0;
        this.f1 = f1;
        this.f2 = f2;
        this.flags = flags;
        this.changed = changed;
    }
}
