/*
 * Holds every argument of one VerticalPager call and replays that call when invoked with a
 * Composer. The arguments include the navigation controller, the page items, four int sizes, the
 * reply and drag flags, the click callbacks and the page content. Nothing is computed here beyond
 * adjusting the two changed masks, and the call returns Unit.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NavigationScreenContent implements Function2 {
    public final NavController $navController;
    public final List $items;
    /**
     * The four ints from here through $replyPanelTitleMarginTop are passed to VerticalPager in
     * this order, right after the item list. Because all four are int, swapping two of them at a
     * call site would still compile.
     */
    public final int $bottomSectionAlpha;
    public final int $topPadding;
    public final int $contentBottomPadding;
    public final int $replyPanelTitleMarginTop;
    public final boolean $isReplying;
    public final Modifier $modifier;
    public final Function2 $content;
    public final Function0 $onBackPressed;
    public final Function0 $onAcceptClick;
    public final boolean $isReplyVisible;
    public final boolean $isDraggable;
    public final boolean $isDropdownExpanded;
    public final Function1 $onCommentClick;
    public final Function1 $onAvatarClick;
    public final Function1 $onMoreClick;
    public final Function1 $onLongPressAvatar;
    public final Function3 $pageContent;
    /**
     * VerticalPager takes two changed masks, and they are kept here as $changed and $changed1.
     */
    public final int $changed;
    public final int $changed1;

    /**
     * The parameter order mirrors the order of the VerticalPager call in invoke, so each value
     * lands in the same position when the call is replayed.
     */
    public NavigationScreenContent(
        NavController navController,
        List items,
        int bottomSectionAlpha,
        int topPadding,
        int contentBottomPadding,
        int replyPanelTitleMarginTop,
        boolean isReplying,
        Modifier modifier,
        Function2 content,
        Function0 onBackPressed,
        Function0 onAcceptClick,
        boolean isReplyVisible,
        boolean isDraggable,
        boolean isDropdownExpanded,
        Function1 onCommentClick,
        Function1 onAvatarClick,
        Function1 onMoreClick,
        Function1 onLongPressAvatar,
        Function3 pageContent,
        int changed,
        int changed1
    ) {
        this.$navController = navController;
        this.$items = items;
        this.$bottomSectionAlpha = bottomSectionAlpha;
        this.$topPadding = topPadding;
        this.$contentBottomPadding = contentBottomPadding;
        this.$replyPanelTitleMarginTop = replyPanelTitleMarginTop;
        this.$isReplying = isReplying;
        this.$modifier = modifier;
        this.$content = content;
        this.$onBackPressed = onBackPressed;
        this.$onAcceptClick = onAcceptClick;
        this.$isReplyVisible = isReplyVisible;
        this.$isDraggable = isDraggable;
        this.$isDropdownExpanded = isDropdownExpanded;
        this.$onCommentClick = onCommentClick;
        this.$onAvatarClick = onAvatarClick;
        this.$onMoreClick = onMoreClick;
        this.$onLongPressAvatar = onLongPressAvatar;
        this.$pageContent = pageContent;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags. $changed1 is mapped
        // without the OR.
        VerticalPagerKt.VerticalPager(this.$navController, this.$items, this.$bottomSectionAlpha, this.$topPadding, this.$contentBottomPadding, this.$replyPanelTitleMarginTop, this.$isReplying, this.$modifier, this.$content, this.$onBackPressed, this.$onAcceptClick, this.$isReplyVisible, this.$isDraggable, this.$isDropdownExpanded, this.$onCommentClick, this.$onAvatarClick, this.$onMoreClick, this.$onLongPressAvatar, this.$pageContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
