/*
 * Reruns the search results list with every argument captured at its first call. The constructor
 * stores sixteen values, among them the list state, the keyboard controller and the focus manager.
 * invoke passes them back in their original order, together with the new Composer and both changed
 * words.
 */
package app.search.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.dalmeren.phantombox.screens.search.SearchViewModel;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda of the search results list.
 */
public final class SearchContentLambda implements Function2 {
    public final Set<String> selectedIds;
    public final List<Object> items;
    public final boolean loading;
    public final SearchViewModel viewModel;
    public final int page;
    public final String kind;
    public final boolean active;
    public final Function1<Object, Unit> onItemClick;
    public final Function0<Unit> onSearch;
    public final LazyListState listState;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final Modifier modifier;
    /**
     * First changed word; only this one gets its lowest bit set before updateChangedFlags.
     */
    public final int changed2;
    /**
     * Second changed word; it goes through updateChangedFlags unchanged.
     */
    public final int changed;
    public final boolean focused;

    /**
     * The booleans map in order: z to active, z2 to loading and z3 to focused. invoke passes them
     * back in that same order, so a change to one side needs the same change to the other.
     */
    public SearchContentLambda(List<Object> list, SearchViewModel searchViewModel, int i, String str, boolean z, boolean z2, boolean z3, Set<String> set, Function1 function1, Function0<Unit> function0, LazyListState lazyListState, SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, Modifier modifier, int i2, int i3) {
        this.items = list;
        this.viewModel = searchViewModel;
        this.page = i;
        this.kind = str;
        this.active = z;
        this.loading = z2;
        this.focused = z3;
        this.selectedIds = set;
        this.onItemClick = function1;
        this.onSearch = function0;
        this.listState = lazyListState;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.modifier = modifier;
        this.changed2 = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $changed = (Composer) obj;
        ((Integer) obj2).getClass();
        // items goes back as a raw List, and the list state and input controllers are the same
        // instances captured at construction.
        SearchScreenKt.SearchResultsList((List) items, viewModel, page, kind, active, loading, focused, selectedIds, onItemClick, onSearch, listState, keyboardController, focusManager, modifier, $changed, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1), RecomposeScopeImplKt.updateChangedFlags(changed), 0);
        return Unit.INSTANCE;
    }
}
