package app.home.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.resources.DrawableResources
import app.resources.ImageResources2
import app.resources.StoryResources

/**
 * Items are emitted into the FlowRow in call order, and each callback is passed straight through
 * as the item's click handler.
 */
@Composable
fun FlowRowScope.FlowRowMenuActions(
    copyAction: () -> Unit,
    isEditing: Boolean,
    isRegenerating: Boolean,
    regenerateAction: () -> Unit,
    rewriteAction: () -> Unit,
    backAction: () -> Unit,
    listenAction: () -> Unit,
    reportAction: () -> Unit
) {

    // 复制
    AppMenuItems.MenuItem(
        text = "复制",
        icon = DrawableResources.copy,
        null,
        onClick = copyAction,
    )
    // While editing, regenerate and rewrite are hidden during a running regeneration. When not
    // editing, back is shown in their place.
    if (isEditing) {
        if (isRegenerating.not()) {
            // 重新生成
            AppMenuItems.MenuItem(
                text = "重新生成",
                icon = ImageResources2.regenerate,
                null,
                onClick = regenerateAction
            )
            // 改写
            AppMenuItems.MenuItem(
                text = "改写",
                icon = ImageResources2.rewrite,
                null,
                onClick = rewriteAction
            )
        }
    } else {
        // 回溯
        AppMenuItems.MenuItem(
            text = "回溯",
            icon = ImageResources2.back,
            null,
            onClick = backAction
        )
    }
    // 重听
    AppMenuItems.MenuItem(
        text = "重听",
        icon = StoryResources.listen,
        null,
        onClick = listenAction
    )
    // Report shows only while editing, so the last item is report while editing and listen
    // otherwise.
    if (isEditing) {
        // 举报
        AppMenuItems.MenuItem(
            text = "举报",
            icon = ImageResources2.report,
            null,
            onClick = reportAction
        )
    }
}
