/*
 * Composes one row of an indexed lazy category list, passing the category's name, a selected flag
 * and a click action to CategoryItem. The click action wraps onSelect with the row index and is
 * cached in the composer. Compose change bits decide whether the row body runs or is skipped.
 */
package app.music.category;

import app.comment.ui.ActionLambda;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import ui.backgroundmusic.Category;

// Item content for an indexed lazy list of categories.
public final class LazyItemContent implements Function4 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;

    public LazyItemContent(List list, int i, Function1 function1) {
        this.items = list;
        this.selectedIndex = i;
        this.onSelect = function1;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When the caller has not reported whether scope changed, ask the composer and record 4
        // for changed or 2 for unchanged; index is handled the same way below with 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        boolean selected = false;
        // Runs the body when the masked bits differ from 146, the pattern of unchanged inputs;
        // otherwise the composer decides, using the low force bit, whether it may skip.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            Category category = (Category) this.items.get(index);
            composer.startReplaceGroup(980293887);
            String name = category.name;
            // For example, with selectedIndex 2 only the row at index 2 is drawn selected.
            if (index == selectedIndex) {
                selected = true;
            }
            composer.startReplaceGroup(724363246);
            Function1 callback = onSelect;
            // The non-short-circuit | makes the composer always record the callback; the action is
            // rebuilt when the callback differs, when the index bits say changed (32), or when
            // they are unknown and the composer sees a new index.
            boolean invalid = composer.changed(callback)
                    | ((((dirty & 0x70) ^ 0x30) > 32 && composer.changed(index)) || (dirty & 0x30) == 32);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionLambda(callback, index, 3);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            CategoryItemKt.CategoryItem(name, selected, onClick, null, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
