/*
 * Provides the content of a top-bar navigation icon as a two-argument Compose function, and each
 * instance serves one of eighteen branches chosen by variant. Each invoke reads the composer and
 * the change mask, skips when Compose reports nothing changed, and otherwise remembers a click
 * handler built from the shared NavController before drawing an IconButton with a branch-specific
 * icon lambda. The handler is rebuilt only when the NavController instance changes, so
 * recompositions reuse one onClick object. Cases 0 to 10 build NavActionHandler, while cases 11 to
 * 16 and the default build NavigationAction, each with a fixed selector number.
 */
package app.ui.my;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavController;

import agreement.AgreementIcons;
import app.welratro.ui.WelraTroComposables;
import autonymfail.NorvenoFailIcons;
import norveno.NorvenoIcons;
import createstory.CreateStoryIcons;
import app.mysound.ui.MySoundComposables;
import app.search.ui.SearchComposableLambdas;
import app.searchrole.RoleSearchLambdas;
import app.selectrole.model.NavigationAction;
import app.selectrole.ui.ComposableSlots;
import selectvoice.SelectVoiceIcons;
import ui.backgroundmusic.BackgroundMusicComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Back icon button content for the top bar of several screens; {@code variant} selects the screen.
 */
public final class NavBackIconContent implements Function2 {
    /**
     * Fixed at construction and read on every invoke. Values 0 to 16 pick an explicit case. Any
     * other value, negative or above 16, falls into the default branch, so an out-of-range variant
     * still renders instead of failing.
     */
    public final int variant;
    /**
     * Every branch passes this to its click handler. It is also compared by instance on each
     * composition to decide whether the remembered handler must be replaced.
     */
    public final NavController navController;

    /**
     * Stores both arguments without checks. A null navController is not rejected here and is only
     * used once a composition runs invoke.
     */
    public NavBackIconContent(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    /**
     * Compose calls this with the current Composer and an int change mask boxed as a Number. It
     * always returns Unit.INSTANCE because the Kotlin Function2 contract needs an Object result.
     * Both arguments are cast without checks: a non-Composer first argument or a non-Number second
     * argument throws ClassCastException, and a null mask throws NullPointerException when
     * unboxed.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Every branch has the same shape. Branches differ only in the trace key and label, the
        // replace-group key, the handler class and selector, and the icon lambda. A change to the
        // shared steps has to be repeated in all eighteen branches to keep them consistent.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Unboxes the change mask. Only its two lowest bits are tested below.
                int changed = ((Number) changedObj).intValue();
                // Runs the body unless the low two bits equal 2 and the composer also reports it
                // is skipping. For example, changed = 2 with skipping true goes to skipToGroupEnd.
                // Changed = 3, changed = 0, or changed = 2 with skipping false all run the full
                // body.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Trace calls are made only while a trace is active. This traceEventStart is
                    // paired with the traceEventEnd after IconButton. The skip branch starts no
                    // trace event, so it must not end one.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-505692007, changed, -1, "com.dalmeren.phantombox.screens.my.PictureViewScreen.<anonymous>.<anonymous>.<anonymous> (PictureViewScreen.kt:87)");
                    }
                    // Opens a group with a fixed key around the remember steps so the composer
                    // finds the same slots on every pass. It must be closed by endReplaceGroup
                    // before IconButton is emitted, or the slot table would be left unbalanced.
                    composer.startReplaceGroup(614600701);
                    NavController navController = this.navController;
                    // True when this NavController is a different instance from the one recorded
                    // at this slot on the previous composition. It reads a slot before
                    // rememberedValue does, and the two calls must keep this order because slots
                    // are matched by position within the group.
                    boolean key = composer.changedInstance(navController);
                    // Returns the object stored by an earlier composition, or the Empty sentinel
                    // the first time this group is composed.
                    Object it = composer.rememberedValue();
                    // The handler is built on the first composition, when the slot still holds the
                    // Empty sentinel, and again whenever the NavController instance changes.
                    // Otherwise the stored handler is reused, so IconButton keeps receiving the
                    // same onClick object across recompositions.
                    if (key || it == Composer.Companion.getEmpty()) {
                        // The selector 5 is passed to NavActionHandler as is; its meaning is
                        // defined by that class, not here.
                        it = new NavActionHandler(navController, 5);
                        // Writing the new handler back lets the next composition find it through
                        // rememberedValue instead of allocating again.
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    // The cast relies on the slot holding a Function0, which this group's own
                    // writes keep true because it stores only the handler built just above. Only
                    // the click handler and the icon lambda vary between branches. The other
                    // arguments and the two trailing int masks are identical in every case.
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) PictureViewLambdas.backLambda, composer, 196608, 30);
                    // Checked again rather than reused from the start because the trace state is
                    // read at each call; the end is emitted only on the path that started an
                    // event.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    // Leaves everything this group emitted last time in place, including the
                    // remembered handler and the IconButton, and returns without building
                    // anything.
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 1 follows the same steps as case 0. It remembers NavActionHandler with
            // selector 6 and draws PurchaseRecordsLambdas.backLambda as the icon.
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2080709693, changed, -1, "com.dalmeren.phantombox.screens.my.PurchaseRecordsScreen.<anonymous>.<anonymous>.<anonymous> (PurchaseRecordsScreen.kt:90)");
                    }
                    // The group key differs from every other branch. If the same call site were
                    // given an instance with another variant, the key mismatch would make the
                    // composer drop the old group and its remembered handler instead of reusing
                    // them.
                    composer.startReplaceGroup(1677665659);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 6);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) PurchaseRecordsLambdas.backLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 2 remembers NavActionHandler with selector 7 and uses
            // RenewalComposables.renewalBackIcon. The skip test and trace pairing match case 0.
            case 2: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1839176123, changed, -1, "com.dalmeren.phantombox.screens.my.RenewalManageScreen.<anonymous>.<anonymous>.<anonymous> (RenewalManageScreen.kt:81)");
                    }
                    composer.startReplaceGroup(514311511);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 7);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) RenewalComposables.renewalBackIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // For example, with variant = 3 a first composition finds the slot Empty, builds
            // NavActionHandler(navController, 11), stores it, and passes it to IconButton with
            // SettingComposables.settingBackIcon. A later recomposition with the same
            // NavController instance reuses that handler unchanged.
            case 3: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1924186652, changed, -1, "com.dalmeren.phantombox.screens.my.SettingScreen.<anonymous>.<anonymous>.<anonymous> (SettingScreen.kt:145)");
                    }
                    composer.startReplaceGroup(1337143818);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 11);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) SettingComposables.settingBackIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 4 remembers NavActionHandler with selector 14 and draws
            // TopBarComposables.secondLambda. A new NavController instance at recomposition makes
            // changedInstance true, so selector 14 is used again with the new controller.
            case 4: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-396443055, changed, -1, "com.dalmeren.phantombox.screens.my.TeenModeScreen.<anonymous>.<anonymous>.<anonymous> (TeenModeScreen.kt:102)");
                    }
                    composer.startReplaceGroup(1196867997);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 14);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) TopBarComposables.secondLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 5 remembers NavActionHandler with selector 17 and draws
            // TeenPasswordComposables.secondLambda. The remembered handler keeps the NavController
            // it was built with until changedInstance reports a different instance.
            case 5: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-251494108, changed, -1, "com.dalmeren.phantombox.screens.my.TeenPasswordScreen.<anonymous>.<anonymous>.<anonymous> (TeenPasswordScreen.kt:126)");
                    }
                    composer.startReplaceGroup(-379320971);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 17);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) TeenPasswordComposables.secondLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 6 remembers NavActionHandler with selector 20 and draws
            // WithdrawLambdas.backIcon.
            case 6: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(481936305, changed, -1, "com.dalmeren.phantombox.screens.my.WithdrawScreen.<anonymous>.<anonymous>.<anonymous> (WithdrawScreen.kt:107)");
                    }
                    composer.startReplaceGroup(1330535402);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 20);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    // The icon lambda is a shared static value read on each composition, so this
                    // branch allocates nothing for the icon itself; only the handler is
                    // remembered.
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) WithdrawLambdas.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 7 remembers NavActionHandler with selector 23 and draws
            // MySoundComposables.backIconLambda.
            case 7: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(390772554, changed, -1, "com.dalmeren.phantombox.screens.mySound.MySoundScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MySoundScreen.kt:173)");
                    }
                    composer.startReplaceGroup(-437002507);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 23);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) MySoundComposables.backIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 8 remembers NavActionHandler with selector 25 and draws
            // SearchComposableLambdas.backIconLambda.
            case 8: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1211413570, changed, -1, "com.dalmeren.phantombox.screens.search.SearchScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:130)");
                    }
                    composer.startReplaceGroup(614215179);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 25);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) SearchComposableLambdas.backIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 9 remembers NavActionHandler with selector 26 and draws
            // RoleSearchLambdas.backIconLambda.
            case 9: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1791067423, changed, -1, "com.dalmeren.phantombox.screens.searchRole.SearchRoleScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchRoleScreen.kt:154)");
                    }
                    composer.startReplaceGroup(327650859);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 26);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) RoleSearchLambdas.backIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 10 is the last branch that uses NavActionHandler, with selector 28, and it
            // draws ComposableSlots.backIcon.
            case 10: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(623050443, changed, -1, "com.dalmeren.phantombox.screens.selectRole.SelectRoleScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SelectRoleScreen.kt:174)");
                    }
                    composer.startReplaceGroup(-584281173);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavActionHandler(navController, 28);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) ComposableSlots.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // From this case on, the handler class is NavigationAction. Its selectors (1, 5, 7, 8,
            // 10, 12, 16) form their own sequence, separate from the NavActionHandler selectors 5
            // to 28 used above, so equal numbers in the two sequences are unrelated.
            case 11: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-273159107, changed, -1, "com.dalmeren.phantombox.screens.selectVoice.SelectVoiceScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SelectVoiceScreen.kt:137)");
                    }
                    composer.startReplaceGroup(-1433382789);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        // Variant 11 pairs NavigationAction selector 1 with
                        // SelectVoiceIcons.backIcon. The remember condition is unchanged, so a new
                        // handler appears only on first composition or when the NavController
                        // instance changes.
                        it = new NavigationAction(navController, 1);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) SelectVoiceIcons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 12 remembers NavigationAction with selector 5 and draws
            // AgreementIcons.backIcon.
            case 12: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2107932594, changed, -1, "com.dalmeren.phantombox.screens.agreement.AgreementScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AgreementScreen.kt:199)");
                    }
                    composer.startReplaceGroup(1722110595);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        // Selector 5 here goes to NavigationAction, not to the NavActionHandler
                        // that case 0 also gives selector 5. Swapping the class while keeping the
                        // number would change the action.
                        it = new NavigationAction(navController, 5);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) AgreementIcons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 13 remembers NavigationAction with selector 7 and draws
            // WelraTroComposables.backIcon.
            case 13: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(941343421, changed, -1, "com.dalmeren.phantombox.screens.welraTro.WelraTroScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelraTroScreen.kt:296)");
                    }
                    composer.startReplaceGroup(-1710385393);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavigationAction(navController, 7);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) WelraTroComposables.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 14 remembers NavigationAction with selector 8 and draws
            // NorvenoIcons.backIcon.
            case 14: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1591144230, changed, -1, "com.dalmeren.phantombox.screens.norveno.NorvenoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NorvenoScreen.kt:168)");
                    }
                    composer.startReplaceGroup(-96030827);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavigationAction(navController, 8);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) NorvenoIcons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 15 remembers NavigationAction with selector 10 and draws
            // NorvenoFailIcons.backIcon.
            case 15: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1525887016, changed, -1, "com.dalmeren.phantombox.screens.norvenoFail.NorvenoFailScreen.<anonymous>.<anonymous>.<anonymous> (NorvenoFailScreen.kt:96)");
                    }
                    composer.startReplaceGroup(-1587113927);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavigationAction(navController, 10);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) NorvenoFailIcons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Variant 16 is the highest explicit case. It remembers NavigationAction with selector
            // 12 and draws BackgroundMusicComposables.backIconLambda.
            case 16: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1292238590, changed, -1, "com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackgroundMusicScreen.kt:98)");
                    }
                    composer.startReplaceGroup(-621898627);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        it = new NavigationAction(navController, 12);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) BackgroundMusicComposables.backIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Catches every variant not listed, such as 17, 100 or -1. Callers that reach this
            // branch may use any such number, so adding a new explicit case for a number already
            // in use would silently change what those callers render.
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1829774848, changed, -1, "com.dalmeren.phantombox.screens.createStory.CreateStoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateStoryScreen.kt:357)");
                    }
                    composer.startReplaceGroup(-1715502690);
                    NavController navController = this.navController;
                    boolean key = composer.changedInstance(navController);
                    Object it = composer.rememberedValue();
                    if (key || it == Composer.Companion.getEmpty()) {
                        // Selector 16 is the default branch's handler selector; like the others,
                        // it is passed through unchanged and read only by NavigationAction.
                        it = new NavigationAction(navController, 16);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    // This branch ends the same way as the others: the remembered handler is cast
                    // to Function0 and paired with CreateStoryIcons.backIcon under the same fixed
                    // argument list and masks.
                    IconButtonKt.IconButton((Function0) it, null, false, null, null, (Function2) CreateStoryIcons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    // As in every other branch, skipping keeps the previously remembered
                    // NavigationAction, so no handler is built while nothing has changed.
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
