/*
 * Re-runs one of twenty-eight targets when the Compose runtime calls invoke with a Composer and an
 * int. Each instance captures two arguments, a changed mask and a case index, and all four fields
 * are final, so one instance always replays the same target with the same values. invoke casts the
 * two stored objects to the types the chosen branch needs and calls that target with the Composer.
 * Most branches pass the mask with its lowest bit set through updateChangedFlags and return Unit.
 * Branches 11 to 20, 24 and the default pass the raw mask and the incoming int instead, and return
 * whatever the callee returns.
 */
package app.home.ui;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.dalmeren.phantombox.model.BlackUserInfo;
import com.dalmeren.phantombox.navigation.ArticleDestination;
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel;
import com.dalmeren.phantombox.screens.home.HomeViewModel;
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel;
import com.dalmeren.phantombox.screens.my.BlackListViewModel;
import com.dalmeren.phantombox.utils.ClickableContainer;

import app.comment.ui.AttentionItem;
import app.comment.ui.AttentionScreenKt;
import app.comment.ui.ReceivedLikeItem;
import app.comment.ui.ReceivedLikeScreenKt;
import app.comment.ui.SysInformItem;
import app.comment.ui.SysInformScreenKt;
import app.createrole.ui.CreateRoleScreenKt;
import app.createstory.CreateStoryScreenKt;
import app.homedetail.HomeDetailScreenKt;
import app.membership.AppNavigationRoute;
import app.messages.ui.MessageItem;
import app.messages.ui.MessagesScreenKt;
import app.ui.my.ActivateMembershipScreenKt;
import app.ui.my.ArticleScreenKt;
import app.ui.my.BlackListScreenKt;
import app.utils.TimeUtils;
import image.size.HomeScreen;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

// Recomposition lambda shared by several composables; caseIndex selects which one is re-invoked.
public final class ComposableCaseLambda implements Function2 {

    /**
     * Fixed at construction. Values 0 to 26 each select a labelled branch. Any other value falls
     * to the default branch, which expects a KoinApplication and a Function2; for example, 27 or
     * -1 both land there.
     */
    public final int caseIndex;
    /**
     * Both captured values are untyped, and the constructors do not check them against caseIndex.
     * A pairing that does not match the branch only fails when invoke runs, as a
     * ClassCastException at that branch's cast.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Mask from the original call. Depending on the branch it is either sent through
     * updateChangedFlags with bit 0 set, or handed over untouched next to the incoming int.
     */
    public final int changedFlags;

    /**
     * General constructor for every branch. The caller must pass the two values in the order the
     * chosen branch casts them; for example, index 0 needs a String first and a HomeViewModel
     * second.
     */
    public ComposableCaseLambda(Object firstArg, Object secondArg, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Index is fixed at 18, so the Object[] and ComposableLambdaNImpl given here always meet the
     * matching casts in case 18. Parameter order mirrors the order case 18 hands them to its
     * callee: array, mask, lambda.
     */
    public ComposableCaseLambda(Object[] firstArg, int changedFlags, ComposableLambdaNImpl secondArg) {
        this.caseIndex = 18;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The Composer arrives as o1 and a boxed int as o2. In branches that read o2, a
        // non-Integer fails the cast and a null fails on unboxing.
        switch (caseIndex) {
            case 0: {
                String firstArg = (String) this.firstArg;
                HomeViewModel secondArg = (HomeViewModel) this.secondArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // OR-ing 1 sets the lowest mask bit, which Compose reads as a forced re-run,
                // before updateChangedFlags adjusts the mask; a stored 6 becomes 7, while an odd
                // value such as 7 stays 7. Unit.INSTANCE is returned because Function2 must return
                // an object.
                PageComponentsKt.Play(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                String firstArg = (String) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Same shape as case 0, with a Function1 as the second captured value instead of a
                // view model.
                RecommendKt.recommendItem(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier firstArg = (Modifier) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                ActionButton.Content(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 firstArg = (Function0) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Both captured values must be Function0 here, so a constructor call for index 3
                // needs two no-argument functions.
                HomeDetailScreenKt.deleteDialog(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                MessageItem firstArg = (MessageItem) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer = (Composer) o1;
                // Cases 4, 5, 7, 8 and 21 never read o2, so its type goes unchecked in those
                // branches.
                MessagesScreenKt.MessageItemCard(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                AttentionItem firstArg = (AttentionItem) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer = (Composer) o1;
                AttentionScreenKt.AttentionItemCard(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                ReceivedLikeItem firstArg = (ReceivedLikeItem) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                ReceivedLikeScreenKt.ReceivedLikeItemCard(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                SysInformItem firstArg = (SysInformItem) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer = (Composer) o1;
                SysInformScreenKt.SysInformItemCard(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                ActivateMembershipViewModel firstArg = (ActivateMembershipViewModel) this.firstArg;
                List secondArg = (List) this.secondArg;
                Composer composer = (Composer) o1;
                // The List is cast only to the raw type, so its element type is not checked here.
                ActivateMembershipScreenKt.PlansCarousel(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                NavController firstArg = (NavController) this.firstArg;
                ArticleDestination secondArg = (ArticleDestination) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                ArticleScreenKt.ArticleScreen(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                BlackUserInfo firstArg = (BlackUserInfo) this.firstArg;
                BlackListViewModel secondArg = (BlackListViewModel) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                BlackListScreenKt.blackListItem(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Transition firstArg = (Transition) this.firstArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // From this branch on, through case 20, plus case 24 and the default, the stored
                // mask is passed unchanged along with the incoming int, and the callee's own
                // return value becomes the result. Here secondArg is passed uncast, so any object
                // reaches the callee.
                return Transition.b(firstArg, this.secondArg, this.changedFlags, composer, i);
            }
            case 12: {
                Modifier firstArg = (Modifier) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // The mask sits between the two captured values, following the parameter order of
                // this callee.
                return CanvasKt.b(firstArg, this.changedFlags, secondArg, composer, i);
            }
            case 13: {
                ContextMenuScope firstArg = (ContextMenuScope) this.firstArg;
                ContextMenuColors secondArg = (ContextMenuColors) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                return ContextMenuScope.a(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 14: {
                ProvidedValue firstArg = (ProvidedValue) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                return CompositionLocalKt.a(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 15: {
                ProvidedValue[] firstArg = (ProvidedValue[]) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Differs from case 14 only in taking an array of ProvidedValue rather than a
                // single one.
                return CompositionLocalKt.c(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 16: {
                CompositionLocalContext firstArg = (CompositionLocalContext) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                return CompositionLocalKt.b(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 17: {
                ComposableLambdaImpl firstArg = (ComposableLambdaImpl) this.firstArg;
                Composer composer = (Composer) o1;
                int i = (Integer) o2;
                // secondArg goes over uncast, as in case 11.
                return ComposableLambdaImpl.o(firstArg, this.secondArg, this.changedFlags, composer, i);
            }
            case 18: {
                Object[] firstArg = (Object[]) this.firstArg;
                ComposableLambdaNImpl secondArg = (ComposableLambdaNImpl) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Pairs with the constructor that fixes index 18; the argument order matches it
                // exactly.
                return ComposableLambdaNImpl.a(firstArg, this.changedFlags, secondArg, composer, i);
            }
            case 19: {
                List firstArg = (List) this.firstArg;
                Collection secondArg = (Collection) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // The first value is cast to List and the second only to Collection, so any
                // collection type is accepted as the second.
                return DialogHostKt.e(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 20: {
                SaveableStateHolder firstArg = (SaveableStateHolder) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                return NavBackStackEntryProviderKt.b(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 21: {
                ClickableContainer firstArg = (ClickableContainer) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer = (Composer) o1;
                // Unlike the other branches, this calls an instance method on the captured object,
                // so firstArg supplies the receiver rather than a parameter.
                firstArg.KeyboardShown(secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                NavHostController firstArg = (NavHostController) this.firstArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // secondArg is passed without a cast, so its type is checked, if at all, only by
                // the callee's declared parameter.
                TimeUtils.Content(firstArg, this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                NavController firstArg = (NavController) this.firstArg;
                AppNavigationRoute secondArg = (AppNavigationRoute) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                HomeScreen.Content(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                Scope firstArg = (Scope) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Follows the raw-mask pattern of case 175's group, with a Scope and a Function2.
                return KoinScopeKt.a(firstArg, secondArg, this.changedFlags, composer, i);
            }
            case 25: {
                CreateRoleViewModel firstArg = (CreateRoleViewModel) this.firstArg;
                NavController secondArg = (NavController) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                CreateRoleScreenKt.SignSharedProfit(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                CreateStoryViewModel firstArg = (CreateStoryViewModel) this.firstArg;
                NavController secondArg = (NavController) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                // Same layout as case 25, with a CreateStoryViewModel in place of the
                // CreateRoleViewModel.
                CreateStoryScreenKt.SignSharedStoryProfit(firstArg, secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Catch-all for every index outside 0 to 26. Constructing with an unlabelled index
                // therefore silently targets this call, and fails only if the stored types are not
                // KoinApplication and Function2.
                KoinApplication firstArg = (KoinApplication) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer = (Composer) o1;
                int i= (Integer) o2;
                return KoinApplicationKt.g(firstArg, secondArg, this.changedFlags, composer, i);
            }
        }
    }

}
