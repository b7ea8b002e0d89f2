/*
 * Restarts one of four composables with the arguments captured at its first call. Each constructor
 * fixes variant and stores its arguments in the same shared slots: primary, secondary, text,
 * extra, flag and onClick. invoke casts the slots back according to variant and calls the matching
 * composable with the new Composer and updated changed flags. Which slot a value lands in depends
 * on the constructor, so each constructor and its switch branch must agree on every cast.
 */
package app.search.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.dalmeren.phantombox.screens.search.SearchItem;
import com.dalmeren.phantombox.screens.search.SearchViewModel;

import app.createrole.ui.CreateRoleScreenKt;
import app.createstory.CreateStoryScreenKt;
import app.ui.components.ImageButtonKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * Recompose lambda shared by several composables; {@code variant} selects which one is invoked again.
 */
public final class SearchComposeWrapper implements Function2 {
    /**
     * The click callback is filled by every constructor; variant 3 passes it as the fourth
     * argument of RoleSelectionSection.
     */
    public final Function0<Unit> onClick;
    /**
     * Changed bits of the original call; each branch sets the lowest bit and passes the result
     * through updateChangedFlags.
     */
    public final int changed;
    public final Object primary;
    public final Object secondary;
    public final Object text;
    public final Object extra;
    /**
     * Set only by the constructors: 0 is the search item card, 1 the image button, 2 the gender
     * option and 3 the role selection section, which is reached through the default branch.
     */
    public final int variant;
    public final boolean flag;

    /**
     * Variant 0 stores the view model in secondary, the selected id in text and the modifier in
     * extra.
     */
    public SearchComposeWrapper(SearchItem searchItem, SearchViewModel searchViewModel, String str, boolean z, Function0<Unit> function0, Modifier modifier, int i) {
        this.variant = 0;
        primary = searchItem;
        secondary = searchViewModel;
        text = str;
        flag = z;
        onClick = function0;
        extra = modifier;
        changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                SearchItem item = (SearchItem) primary;
                SearchViewModel viewModel = (SearchViewModel) secondary;
                String selectedBgmId = (String) text;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting the lowest bit turns saved changed bits of 4 into 5 before
                // updateChangedFlags runs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SearchScreenKt.SearchItemCard(item, viewModel, selectedBgmId, flag, onClick, modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) extra;
                Painter painter = (Painter) primary;
                String imageDescription = (String) text;
                Function3 contentFunc = (Function3) secondary;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ImageButtonKt.ImageButton(onClick, modifier2, flag, painter, imageDescription, contentFunc, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            case 2:
                Integer gender = (Integer) primary;
                String label = (String) text;
                DrawableResource selectedIcon = (DrawableResource) secondary;
                DrawableResource unselectedIcon = (DrawableResource) extra;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Unlike the first two branches, genderOption receives no trailing 0 argument
                // after the flags.
                CreateRoleScreenKt.genderOption(gender, label, selectedIcon, unselectedIcon, flag, onClick, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                List roles = (List) primary;
                Function1 onRoleSelected = (Function1) secondary;
                Function1 onFullDetailRequest = (Function1) text;
                Function0<Unit> onShowMore = (Function0) extra;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // onClick goes fourth and the Function0 from extra goes sixth, matching the
                // assignments in the variant 3 constructor.
                CreateStoryScreenKt.RoleSelectionSection(roles, onRoleSelected, onFullDetailRequest, onClick, flag, onShowMore, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 2 stores the selected icon in secondary and the unselected icon in extra.
     */
    public SearchComposeWrapper(Integer num, String str, DrawableResource selectedIcon, DrawableResource unselectedIcon, boolean z, Function0<Unit> function0, int i) {
        this.variant = 2;
        primary = num;
        text = str;
        secondary = selectedIcon;
        extra = unselectedIcon;
        flag = z;
        onClick = function0;
        changed = i;
    }

    /**
     * Variant 3 stores the first Function0 in onClick and the second in extra.
     */
    public SearchComposeWrapper(List list, Function1 function1, Function1 function12, Function0 function0, boolean z, Function0 function02, int i) {
        this.variant = 3;
        primary = list;
        secondary = function1;
        text = function12;
        onClick = function0;
        flag = z;
        extra = function02;
        changed = i;
    }

    /**
     * Variant 1 stores the painter in primary and the content function in secondary.
     */
    public SearchComposeWrapper(Function0 onClick, Modifier modifier, boolean z, Painter painter, String str, Function3 contentFunc, int i) {
        this.variant = 1;
        this.onClick = onClick;
        extra = modifier;
        flag = z;
        primary = painter;
        text = str;
        secondary = contentFunc;
        changed = i;
    }
}
