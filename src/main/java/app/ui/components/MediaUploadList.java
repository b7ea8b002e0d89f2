/*
 * Replays a ComposeJavaWrappers.imageUploadSection call from captured arguments: a list, three
 * callbacks, a column count, an OssManager, a title, a boxed count and two floats. invoke casts
 * the Composer, adjusts the first change-flag word, forwards the rest in stored order and returns
 * Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalmeren.phantombox.utils.OssManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaUploadList implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final int columns;
    public final Function1 onItemLongClick;
    public final Function1 onItemDelete;
    public final OssManager voice;
    public final String title;
    public final Integer count;
    public final float width;
    public final float height;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Arguments land by position: voiceWeight becomes voice, cornerRadius becomes width and
     * spacing becomes height.
     */
    public MediaUploadList(List items, Function1 onItemClick, int columns, Function1 onItemLongClick, Function1 onItemDelete, OssManager voiceWeight, String title, Integer count, float cornerRadius, float spacing, int changedFlags, int changedFlags2) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.columns = columns;
        this.onItemLongClick = onItemLongClick;
        this.onItemDelete = onItemDelete;
        this.voice = voiceWeight;
        this.title = title;
        this.count = count;
        this.width = cornerRadius;
        this.height = spacing;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // Only the first word gets bit 0 and updateChangedFlags; changedFlags2 is passed exactly
        // as stored. count stays a boxed Integer on the way through.
        ComposeJavaWrappers.imageUploadSection(this.items, this.onItemClick, this.columns, this.onItemLongClick, this.onItemDelete, this.voice, this.title, this.count, this.width, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
