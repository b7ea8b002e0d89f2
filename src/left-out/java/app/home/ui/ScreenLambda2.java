/*
 * Repeats one of eighteen composable calls, picked by kind, using up to three captured objects and
 * an int mask, when invoked with a Composer and an Integer. The general constructor takes kind
 * from its last argument and fills first, second and third in parameter order. The three typed
 * constructors fix kind at 3, 17 and 9, and they place their arguments in slots that do not follow
 * parameter order, matching what those branches read. Application screens (kinds 0 to 8, 16 and
 * the default) return Unit and receive the mask with its lowest bit set. Library helpers (kinds 9
 * to 15) receive the raw mask plus the Integer and return the callee's result.
 */
package app.home.ui;

import app.agreement.AgreementScreenKt;
import app.agreement.ContentElement;
import app.comment.ui.CommentItem;
import app.comment.ui.CommentScreenKt;
import app.homedetail.Plot;
import app.homedetail.Story;
import app.homesearch.ui.HomeSearchScreenKt;
import app.homesearch.ui.HomeSearchUiState;
import app.homesearch.ui.SearchItem2;
import app.screens.lists.MorePlotsStoriesScreenKt;
import app.ui.components.RolePermissionSelectorKt;
import app.ui.my.ActivateMembershipScreenKt;
import app.ui.my.SettingScreenKt;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel;
import com.dalmeren.phantombox.screens.my.SettingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ScreenLambda2 implements Function2 {
    /**
     * Any value above 16, not just 17, reaches the default branch that draws a content element.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;
    /**
     * Mask passed back to the callee: application screens get it with its lowest bit set through
     * updateChangedFlags, and the library helpers in kinds 9 to 15 get it raw.
     */
    public final int changed;

    /**
     * Fills first, second and third in parameter order and takes kind from the last argument; this
     * is the only way to reach kinds other than 3, 9 and 17.
     */
    public ScreenLambda2(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    /**
     * The state goes to second and the NavController to first; case 3 reads them back so that
     * HomeSearchContent receives the state, the view model and the controller in that order.
     */
    public ScreenLambda2(HomeSearchUiState homeSearchUiState, HomeSearchViewModel homeSearchViewModel, NavController navController, int i) {
        this.kind = 3;
        this.second = homeSearchUiState;
        this.third = homeSearchViewModel;
        this.first = navController;
        this.changed = i;
    }

    /**
     * The content element goes to second and the NavController to first; the default branch reads
     * them back in the order ContentElementItem takes.
     */
    public ScreenLambda2(ContentElement contentElement, NavController navController, Modifier modifier, int i) {
        this.kind = 17;
        this.second = contentElement;
        this.first = navController;
        this.third = modifier;
        this.changed = i;
    }

    /**
     * The provider goes to third and the Function0 to second, the reverse of parameter order; case
     * 9 reads them back in the order its callee takes.
     */
    public ScreenLambda2(TextContextMenuSession textContextMenuSession, TextContextMenuDataProvider textContextMenuDataProvider, Function0 function0, int i) {
        this.kind = 9;
        this.first = textContextMenuSession;
        this.third = textContextMenuDataProvider;
        this.second = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch relies on kind matching the stored object types; a mismatch surfaces as
        // ClassCastException at the first cast.
        switch (this.kind) {
            case 0:
                NavController navController = (NavController) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.third;
                ((Integer) obj2).getClass();
                NavigationActionsKt.NavigationActions(navController, function0, function02, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                SearchItem2 searchItem2 = (SearchItem2) this.first;
                Function0 function03 = (Function0) this.second;
                Modifier modifier = (Modifier) this.third;
                ((Integer) obj2).getClass();
                HomeSearchScreenKt.SearchItemRow(searchItem2, function03, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Same shape as case 1, but the callback takes one argument and SearchResults receives
            // it in second position.
            case 2:
                HomeSearchUiState homeSearchUiState = (HomeSearchUiState) this.first;
                Function1 function1 = (Function1) this.second;
                Modifier modifier2 = (Modifier) this.third;
                ((Integer) obj2).getClass();
                HomeSearchScreenKt.SearchResults(homeSearchUiState, function1, modifier2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                HomeSearchUiState homeSearchUiState2 = (HomeSearchUiState) this.second;
                HomeSearchViewModel homeSearchViewModel = (HomeSearchViewModel) this.third;
                NavController navController2 = (NavController) this.first;
                ((Integer) obj2).intValue();
                HomeSearchScreenKt.HomeSearchContent(homeSearchUiState2, homeSearchViewModel, navController2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                CommentItem commentItem = (CommentItem) this.first;
                Function0 function04 = (Function0) this.second;
                Function0 function05 = (Function0) this.third;
                ((Integer) obj2).intValue();
                CommentScreenKt.CommentItemRow(commentItem, function04, function05, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Cases 5 and 6 differ only in casting first to Story or Plot and in the item
            // composable they call.
            case 5:
                Story story = (Story) this.first;
                Function0 function06 = (Function0) this.second;
                Modifier modifier3 = (Modifier) this.third;
                ((Integer) obj2).getClass();
                MorePlotsStoriesScreenKt.StoryItem(story, function06, modifier3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Plot plot = (Plot) this.first;
                Function0 function07 = (Function0) this.second;
                Modifier modifier4 = (Modifier) this.third;
                ((Integer) obj2).getClass();
                MorePlotsStoriesScreenKt.PlotItem(plot, function07, modifier4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                Painter painter = (Painter) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                ((Integer) obj2).intValue();
                ActivateMembershipScreenKt.IconTitleItem(painter, str, str2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                SettingViewModel settingViewModel = (SettingViewModel) this.first;
                Function0 function08 = (Function0) this.second;
                Function0 function09 = (Function0) this.third;
                ((Integer) obj2).intValue();
                SettingScreenKt.SettingScreen(settingViewModel, function08, function09, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) this.first;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) this.third;
                Function0 function010 = (Function0) this.second;
                // From here through case 15, the branches forward the unboxed Integer with the raw
                // mask and return the callee's result rather than Unit.
                return DefaultTextContextMenuDropdownProvider_androidKt.d(textContextMenuSession, textContextMenuDataProvider, function010, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal) this.first, (Function5) this.second, (Function2) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return AndroidSelectionHandles_androidKt.b((OffsetProvider) this.first, (Alignment) this.second, (Function2) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                // Second and third go through as plain Objects without a cast, so this branch
                // accepts any types in them.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return LifecycleEffectKt.m((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.first, (SaveableStateHolder) this.second, (Function2) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                // Cast to Number, so any boxed numeric type stored in first is accepted.
                Number number = (Number) this.first;
                Function0 function011 = (Function0) this.second;
                Function1 function12 = (Function1) this.third;
                ((Integer) obj2).intValue();
                RolePermissionSelectorKt.RolePermissionSelector(number, function011, function12, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Taken by kind 17 from the typed constructor and by any kind not listed above.
            default:
                ContentElement contentElement = (ContentElement) this.second;
                NavController navController3 = (NavController) this.first;
                Modifier modifier5 = (Modifier) this.third;
                ((Integer) obj2).getClass();
                AgreementScreenKt.ContentElementItem(contentElement, navController3, modifier5, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
