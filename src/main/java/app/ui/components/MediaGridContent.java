/*
 * Holds the arguments for SelectedVoicesWeightControlKt.voiceControlPanel and replays that call
 * when invoked with a Composer and an int. The fields are set once in the constructor. invoke
 * reads them straight from the fields, adjusts the two change-flag words, passes everything by
 * position and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaGridContent implements Function2 {
    public final List items;
    public final float spacing;
    public final int columns;
    public final Function2 itemContent;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemDelete;
    public final Function0 onRefresh;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Stores each argument by position. pagerState becomes itemContent, selectedVoices
     * onItemDelete and startIndex modifier. startOffset fills the first flag word and changedFlags
     * the second.
     */
    public MediaGridContent(List items, float spacing, int columns, Function2 pagerState, Function1 onItemClick, Function1 onItemLongClick, Function1 selectedVoices, Function0 onRefresh, boolean enabled, Modifier startIndex, int startOffset, int changedFlags) {
        this.items = items;
        this.spacing = spacing;
        this.columns = columns;
        this.itemContent = pagerState;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemDelete = selectedVoices;
        this.onRefresh = onRefresh;
        this.enabled = enabled;
        this.modifier = startIndex;
        this.changedFlags = startOffset;
        this.changedFlags2 = changedFlags;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // The first flag word has bit 0 set before updateChangedFlags, so a stored 4 goes in as 5.
        // The second word only goes through updateChangedFlags.
        SelectedVoicesWeightControlKt.voiceControlPanel(this.items, this.spacing, this.columns, this.itemContent, this.onItemClick, this.onItemLongClick, this.onItemDelete, this.onRefresh, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
