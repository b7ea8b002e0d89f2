/*
 * Draws a top-bar back button for whichever screen its variant picks, as a composable body that
 * Compose calls with a Composer and a changed-flags value. One instance holds one NavController
 * and one fixed variant, and invoke switches on the variant. Cases 0 to 25 and the default branch
 * build the button inline, and variants 26 to 28 hand off to three private methods with the same
 * body. Every branch follows the same order: check whether it may skip, optionally start a trace,
 * cache a click action tied to the NavController inside a replace group, and pass that action plus
 * an icon lambda to IconButton.
 */
package app.homedetail;

import app.comment.ui.AttentionScreenLambdas;
import app.comment.ui.CommentScreenLambdas;
import app.comment.ui.ReceivedLikeScreenLambdas;
import app.comment.ui.SysInformScreenLambdas;
import app.home.ui.NavigationActionFunction;
import app.ui.my.AboutUsComposables;
import app.ui.my.AccountSettingsLambdas;
import app.ui.my.ActivateMembershipBackIcon;
import app.ui.my.ArticleComposables;
import app.ui.my.BackButtonLambdas;
import app.ui.my.BindAlipayBackIcon;
import app.ui.my.DeleteAccountComposables;
import app.ui.my.DeleteAccountLambdas;
import app.ui.my.DraftsLambdas;
import app.ui.my.EditMineBackIcon;
import app.ui.my.FansComposables;
import app.ui.my.FeedbackComposables;
import app.ui.my.FeedbackComposables2;
import app.ui.my.FollowComposables;
import app.ui.my.MyRevenueListBackIcon;
import app.ui.my.MyBatteryComposables;
import app.ui.my.BatteryDetailsBackIcon;
import app.ui.my.MyRevenueDetailComposables;
import app.ui.my.MyRevenueBackIcon;
import app.ui.my.NavActionHandler;
import app.ui.my.NavigationAction;
import app.ui.my.BindErrorBackIcon;
import app.ui.my.ActivityCenterBackIcon;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Top bar back button content; the variant selects which screen's button is rendered. */
public final class BackButtonContent implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 28 each have their own handling, and any other value,
     * including negatives or 29 and up, falls to the default branch. It is final, so one instance
     * always draws the same button on every recomposition.
     */
    public final int variant;
    /**
     * Shared by every branch: each one passes it to the constructor of its click action and also
     * to changedInstance. If a different controller instance reaches a later composition, the
     * cached action is rebuilt around it.
     */
    public final NavController navController;


    /**
     * The controller comes first and the variant second, the reverse of the field order above.
     * Neither argument is checked here, so a null controller or an out-of-range variant is only
     * felt later, when invoke runs.
     */
    public BackButtonContent(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    /**
     * Reached only through variant 26 in invoke. composerObj must be a Composer and changedObj a
     * Number, or the casts below throw ClassCastException. The result is always Unit.INSTANCE,
     * because IconButton emits the UI as a side effect on the composer.
     */
    private final Object myBatteryBackButton(Object composerObj, Object changedObj) {
        Composer restartGroup = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The low two bits of changed decide whether this body may be skipped. For example,
        // changed 2 gives 3 & 2 = 2, so the body is skipped only if getSkipping is also true.
        // Changed 0 gives 0, which is not 2, so the body always runs. Changed 6 also masks to 2,
        // because only the low bits count.
        if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
            // The trace start and traceEventEnd further down are both guarded by the same
            // isTraceInProgress check, so they stay paired. The numeric key and the label only tag
            // this call site in a trace and have no effect on layout.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1616293565, changed, -1, "com.dalmeren.phantombox.screens.my.MyBatteryScreen.<anonymous>.<anonymous>.<anonymous> (MyBatteryScreen.kt:109)");
            }
            // The replace group puts the remember slot read below in a keyed group of its own.
            // Every start must be matched by endReplaceGroup before IconButton is called, or the
            // composer's slot table falls out of step with later calls.
            restartGroup.startReplaceGroup(-2141524549);
            NavController navController = this.navController;
            // changedInstance compares the controller with the one recorded on the previous pass
            // by identity and records the current one. On the first pass there is nothing
            // recorded, and the Empty check below handles that case.
            boolean invalid = restartGroup.changedInstance(navController);
            Object remembered = restartGroup.rememberedValue();
            // The action is rebuilt only when the controller instance changed or when the slot is
            // still empty on first composition. Otherwise the same action object is reused, so
            // IconButton receives an identical onClick across recompositions and does not treat
            // its input as changed.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // The int 24 is passed to the action's constructor as is. Its meaning lies inside
                // NavigationAction, not here.
                remembered = new NavigationAction(navController, 24);
                restartGroup.updateRememberedValue(remembered);
            }
            restartGroup.endReplaceGroup();
            // The cached action becomes the click handler and the icon lambda becomes the button's
            // content. The null and false arguments in between fill IconButton's remaining
            // parameters, and the two trailing ints are the change and default flags that
            // IconButton reads alongside them.
            IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) MyBatteryComposables.backIcon, restartGroup, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer keeps the button emitted on the previous pass. No action
            // is created or looked up and no trace is written.
            restartGroup.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached only through variant 27. It follows the same skip, trace, remember and IconButton
     * order as the method above, but the action gets 27 and it draws its own icon lambda.
     */
    private final Object revenueDetailBackButton(Object composerObj, Object changedObj) {
        Composer restartGroup = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The same two-bit rule as the other branches: only a masked value of 2 combined with a
        // skipping composer reuses the earlier output.
        if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(922447293, changed, -1, "com.dalmeren.phantombox.screens.my.MyRevenueDetailScreen.<anonymous>.<anonymous>.<anonymous> (MyRevenueDetailScreen.kt:82)");
            }
            // This group key differs from the other branches, so each branch keeps its own
            // remembered action slot.
            restartGroup.startReplaceGroup(272459003);
            NavController navController = this.navController;
            boolean invalid = restartGroup.changedInstance(navController);
            Object remembered = restartGroup.rememberedValue();
            // The cached action is rebuilt only for a new controller instance or an empty slot.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new NavigationAction(navController, 27);
                restartGroup.updateRememberedValue(remembered);
            }
            restartGroup.endReplaceGroup();
            // This variant takes its content from MyRevenueDetailComposables.backIconLambda.
            IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) MyRevenueDetailComposables.backIconLambda, restartGroup, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached only through variant 28. Here the action constructor gets 29, so the action int does
     * not follow the variant number.
     */
    private final Object revenueListBackButton(Object composerObj, Object changedObj) {
        Composer restartGroup = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // If the low two bits of changed are anything other than 2, the button is built again even
        // when the composer could skip.
        if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1512720093, changed, -1, "com.dalmeren.phantombox.screens.my.MyRevenueListScreen.<anonymous>.<anonymous>.<anonymous> (MyRevenueListScreen.kt:120)");
            }
            restartGroup.startReplaceGroup(664633320);
            NavController navController = this.navController;
            boolean invalid = restartGroup.changedInstance(navController);
            Object remembered = restartGroup.rememberedValue();
            // The action is rebuilt only when the controller changed or nothing has been stored
            // yet, which keeps the same onClick object over recompositions.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new NavigationAction(navController, 29);
                restartGroup.updateRememberedValue(remembered);
            }
            restartGroup.endReplaceGroup();
            // Uses the shared singleton MyRevenueListBackIcon.INSTANCE as the button content.
            IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) MyRevenueListBackIcon.INSTANCE, restartGroup, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Each case builds a different click action type and int and a different icon lambda, but
        // the steps around them are the same. When changing one case, keep its start and end calls
        // paired.
        switch (this.variant) {
            // Variant 0 builds a NavigationActionFunction with 3 and draws
            // HomeDetailLambdas.bodyLambda, which comes from this same package and so needs no
            // import.
            case 0: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2059369526, changed, -1, "com.dalmeren.phantombox.screens.homeDetail.HomeDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDetailScreen.kt:382)");
                    }
                    // Each inline case uses its own replace-group key, so remembered actions from
                    // different variants never share a slot.
                    restartGroup.startReplaceGroup(-1126387289);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    // On first composition the slot holds the Empty sentinel, so an action is
                    // created here and stored. After that it is rebuilt only when a new
                    // NavController instance is passed in.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 3);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) HomeDetailLambdas.bodyLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped pass leaves the earlier button and its cached action untouched.
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 1 builds a NavigationActionFunction with 5. Its content is the icon
            // singleton also used by variants 2, 7, 13 and 15, so changing that object changes all
            // five buttons.
            case 1: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-571873610, changed, -1, "com.dalmeren.phantombox.screens.homeSearch.HomeSearchScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeSearchScreen.kt:232)");
                    }
                    restartGroup.startReplaceGroup(-1389864567);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        // For this action type the int is 5. Only the action class itself gives
                        // the number meaning.
                        remembered = new NavigationActionFunction(navController, 5);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BindAlipayBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 2 builds a NavigationActionFunction with 13 and draws the same shared
            // singleton icon as variant 1.
            case 2: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-503505781, changed, -1, "com.dalmeren.phantombox.screens.ixdaRix.IxdaRixScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IxdaRixScreen.kt:149)");
                    }
                    restartGroup.startReplaceGroup(593227671);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        // This is the only inline case where the action int and the variant differ
                        // this much. The pairing only holds if this case and its number are kept
                        // together.
                        remembered = new NavigationActionFunction(navController, 13);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BindAlipayBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 3 builds a NavigationActionFunction with 17 and takes
            // AttentionScreenLambdas.backIcon from the comment ui package as its content.
            case 3: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1554244996, changed, -1, "com.dalmeren.phantombox.screens.messages.subpage.AttentionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AttentionScreen.kt:156)");
                    }
                    restartGroup.startReplaceGroup(468382684);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    // The usual rebuild rule applies: a new controller or an empty slot creates a
                    // fresh action, and anything else reuses the stored one.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 17);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) AttentionScreenLambdas.backIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 4 builds a NavigationActionFunction with 18 and draws
            // CommentScreenLambdas.backIcon.
            case 4: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // As in every branch, the body runs unless the masked flags equal 2 and the
                // composer is skipping.
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(417468674, changed, -1, "com.dalmeren.phantombox.screens.messages.subpage.CommentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentScreen.kt:182)");
                    }
                    restartGroup.startReplaceGroup(1017027133);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 18);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) CommentScreenLambdas.backIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 5 builds a NavigationActionFunction with 19 and draws
            // ReceivedLikeScreenLambdas.backIcon.
            case 5: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-683326768, changed, -1, "com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReceivedLikeScreen.kt:155)");
                    }
                    restartGroup.startReplaceGroup(-146044230);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 19);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) ReceivedLikeScreenLambdas.backIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 6 builds a NavigationActionFunction with 20 and draws
            // SysInformScreenLambdas.backIcon. Variants 3 to 6 use four consecutive action ints,
            // 17 to 20.
            case 6: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1046963348, changed, -1, "com.dalmeren.phantombox.screens.messages.subpage.SysInformScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SysInformScreen.kt:141)");
                    }
                    restartGroup.startReplaceGroup(1914909684);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 20);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) SysInformScreenLambdas.backIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 7 builds a NavigationActionFunction with 21 and reuses the shared singleton
            // icon from variant 1.
            case 7: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(292653383, changed, -1, "com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MorePlotsStoriesScreen.kt:144)");
                    }
                    restartGroup.startReplaceGroup(467913483);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 21);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BindAlipayBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 8 builds a NavigationActionFunction with 22 and draws
            // AboutUsComposables.backIconLambda.
            case 8: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(93952681, changed, -1, "com.dalmeren.phantombox.screens.my.AboutUsScreen.<anonymous>.<anonymous>.<anonymous> (AboutUsScreen.kt:81)");
                    }
                    restartGroup.startReplaceGroup(639859013);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 22);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) AboutUsComposables.backIconLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 9 builds a NavigationActionFunction with 24 and draws
            // AccountSettingsLambdas.backIcon. The private method for variant 26 also passes 24,
            // but to a different class, NavigationAction, so the two actions are unrelated.
            case 9: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-225440481, changed, -1, "com.dalmeren.phantombox.screens.my.AccountSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AccountSettingsScreen.kt:118)");
                    }
                    restartGroup.startReplaceGroup(1012912042);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 24);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) AccountSettingsLambdas.backIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 10 is the last case that uses NavigationActionFunction. It gets 26 and draws
            // ActivateMembershipBackIcon.INSTANCE.
            case 10: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(531725777, changed, -1, "com.dalmeren.phantombox.screens.my.ActivateMembershipScreen.<anonymous>.<anonymous>.<anonymous> (ActivateMembershipScreen.kt:158)");
                    }
                    restartGroup.startReplaceGroup(-1636916599);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationActionFunction(navController, 26);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) ActivateMembershipBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // From variant 11 through variant 28 the click action is a NavigationAction rather
            // than a NavigationActionFunction. Here it gets 1 and draws
            // ActivityCenterBackIcon.INSTANCE.
            case 11: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1390922033, changed, -1, "com.dalmeren.phantombox.screens.my.ActivityCenterScreen.<anonymous>.<anonymous>.<anonymous> (ActivityCenterScreen.kt:113)");
                    }
                    restartGroup.startReplaceGroup(730560804);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        // Switching the action class in a case also changes what type of object
                        // sits in the remembered slot. Because each case has its own group key, no
                        // cast below ever sees a mismatched type.
                        remembered = new NavigationAction(navController, 1);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) ActivityCenterBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 12 builds a NavigationAction with 2 and draws BackButtonLambdas.backLambda.
            case 12: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(269571399, changed, -1, "com.dalmeren.phantombox.screens.my.ArticleScreen.<anonymous>.<anonymous>.<anonymous> (ArticleScreen.kt:96)");
                    }
                    restartGroup.startReplaceGroup(-255522000);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 2);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BackButtonLambdas.backLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 13 builds a NavigationAction with 3 and reuses the shared singleton icon
            // from variant 1.
            case 13: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-464026479, changed, -1, "com.dalmeren.phantombox.screens.my.BindAlipayScreen.<anonymous>.<anonymous>.<anonymous> (BindAlipayScreen.kt:88)");
                    }
                    restartGroup.startReplaceGroup(1922644231);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 3);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BindAlipayBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 14 builds a NavigationAction with 5 and draws BindErrorBackIcon.INSTANCE.
            case 14: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-712765527, changed, -1, "com.dalmeren.phantombox.screens.my.BindErrorScreen.<anonymous>.<anonymous>.<anonymous> (BindErrorScreen.kt:85)");
                    }
                    restartGroup.startReplaceGroup(885037317);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 5);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BindErrorBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 15 builds a NavigationAction with 8. It is the last of the five cases that
            // share the singleton icon from variant 1.
            case 15: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-45383637, changed, -1, "com.dalmeren.phantombox.screens.my.BindWxPayScreen.<anonymous>.<anonymous>.<anonymous> (BindWxPayScreen.kt:95)");
                    }
                    restartGroup.startReplaceGroup(47183012);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 8);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BindAlipayBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 16 builds a NavigationAction with 10 and uses
            // ArticleComposables.articleBodyLambda as the button content.
            case 16: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-799509563, changed, -1, "com.dalmeren.phantombox.screens.my.BlackListScreen.<anonymous>.<anonymous>.<anonymous> (BlackListScreen.kt:121)");
                    }
                    restartGroup.startReplaceGroup(-1296164297);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 10);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) ArticleComposables.articleBodyLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 17 builds a NavigationAction with 11 and draws
            // DeleteAccountComposables.backIconLambda.
            case 17: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(304052953, changed, -1, "com.dalmeren.phantombox.screens.my.DeleteAccountPassScreen.<anonymous>.<anonymous>.<anonymous> (DeleteAccountPassScreen.kt:118)");
                    }
                    restartGroup.startReplaceGroup(-1964890611);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 11);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) DeleteAccountComposables.backIconLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 18 builds a NavigationAction with 13 and draws
            // DeleteAccountLambdas.backLambda, which is a different object from the one in variant
            // 17.
            case 18: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1469091899, changed, -1, "com.dalmeren.phantombox.screens.my.DeleteAccountScreen.<anonymous>.<anonymous>.<anonymous> (DeleteAccountScreen.kt:114)");
                    }
                    restartGroup.startReplaceGroup(-1041692964);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 13);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) DeleteAccountLambdas.backLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 19 builds a NavigationAction with 14 and draws DraftsLambdas.backLambda.
            case 19: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1648170993, changed, -1, "com.dalmeren.phantombox.screens.my.DraftsScreen.<anonymous>.<anonymous>.<anonymous> (DraftsScreen.kt:166)");
                    }
                    restartGroup.startReplaceGroup(738321234);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 14);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) DraftsLambdas.backLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 20 builds a NavigationAction with 17. Its icon is read from
            // EditMineBackIcon.instance, a lowercase field, unlike the INSTANCE singletons used
            // elsewhere.
            case 20: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(320841297, changed, -1, "com.dalmeren.phantombox.screens.my.EditMineScreen.<anonymous>.<anonymous>.<anonymous> (EditMineScreen.kt:158)");
                    }
                    restartGroup.startReplaceGroup(-1781862563);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 17);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) EditMineBackIcon.instance, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 21 builds a NavigationAction with 18 and draws FansComposables.fansBackIcon.
            case 21: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1485596238, changed, -1, "com.dalmeren.phantombox.screens.my.FansScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FansScreen.kt:118)");
                    }
                    restartGroup.startReplaceGroup(1137949731);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 18);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) FansComposables.fansBackIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 22 builds a NavigationAction with 19 and draws
            // FeedbackComposables.feedbackBackIcon.
            case 22: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1211330271, changed, -1, "com.dalmeren.phantombox.screens.my.FeedbackHistoryScreen.<anonymous>.<anonymous>.<anonymous> (FeedbackHistoryScreen.kt:101)");
                    }
                    restartGroup.startReplaceGroup(-287669143);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 19);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) FeedbackComposables.feedbackBackIcon, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 23 builds a NavigationAction with 20 and draws
            // FeedbackComposables2.secondLambda.
            case 23: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-502743727, changed, -1, "com.dalmeren.phantombox.screens.my.FeedbackScreen.<anonymous>.<anonymous>.<anonymous> (FeedbackScreen.kt:133)");
                    }
                    restartGroup.startReplaceGroup(22874181);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 20);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) FeedbackComposables2.secondLambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 24 builds a NavigationAction with 22 and draws FollowComposables.lambda.
            case 24: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(433059920, changed, -1, "com.dalmeren.phantombox.screens.my.FollowScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FollowScreen.kt:118)");
                    }
                    restartGroup.startReplaceGroup(1461170772);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 22);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) FollowComposables.lambda, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 25 builds a NavigationAction with 23 and draws
            // BatteryDetailsBackIcon.INSTANCE. It is the last case built inline before the
            // delegating cases.
            case 25: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1587819985, changed, -1, "com.dalmeren.phantombox.screens.my.MyBatteryDetailsScreen.<anonymous>.<anonymous>.<anonymous> (MyBatteryDetailsScreen.kt:130)");
                    }
                    restartGroup.startReplaceGroup(353581025);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(navController, 23);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) BatteryDetailsBackIcon.INSTANCE, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variants 26 to 28 pass the raw composer and flags objects unchanged to private
            // methods. Those methods do the casting and return Unit.INSTANCE, and this branch
            // hands that value straight back.
            case 26:
                return myBatteryBackButton(composerObj, changedObj);
            case 27:
                return revenueDetailBackButton(composerObj, changedObj);
            case 28:
                return revenueListBackButton(composerObj, changedObj);
            // Catches every variant not listed above, so 29, -1 and 1000 all draw this same
            // button. It is the only branch that builds a NavActionHandler, here with 1, and its
            // icon comes from MyRevenueBackIcon.instance.
            default: {
                Composer restartGroup = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((3 & changed) != 2 || !restartGroup.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(26651423, changed, -1, "com.dalmeren.phantombox.screens.my.MyRevenueScreen.<anonymous>.<anonymous>.<anonymous> (MyRevenueScreen.kt:134)");
                    }
                    restartGroup.startReplaceGroup(1426745898);
                    NavController navController = this.navController;
                    boolean invalid = restartGroup.changedInstance(navController);
                    Object remembered = restartGroup.rememberedValue();
                    // The same caching rule holds in the fallback branch: the handler is rebuilt
                    // only for a new controller instance or an empty slot.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavActionHandler(navController, 1);
                        restartGroup.updateRememberedValue(remembered);
                    }
                    restartGroup.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) MyRevenueBackIcon.instance, restartGroup, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped fallback pass keeps the previous button, just as in the numbered
                    // cases.
                    restartGroup.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
