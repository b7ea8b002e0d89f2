/*
 * Builds the action menu inside a FlowRow as a fixed sequence of MenuItem entries, each with a
 * label, an icon and one of the caller's callbacks. The two flags decide which entries appear, and
 * the order of the calls below is the order the user sees.
 */
package app.home.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.DrawableResources
import app.resources.ImageResources2
import app.resources.StoryResources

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
    MenuItem(
        label = "复制",
        icon = DrawableResources.copy,
        Modifier,
        onClick = copyAction,
    )
    // In editing mode back is never offered, and while regenerating is true the regenerate and
    // rewrite entries are hidden as well, leaving copy, listen and report.
    if (isEditing) {
        if (isRegenerating.not()) {
            // 重新生成
            MenuItem(
                label = "重新生成",
                icon = ImageResources2.regenerate,
                Modifier,
                onClick = regenerateAction
            )
            // 改写
            MenuItem(
                label = "改写",
                icon = ImageResources2.rewrite,
                Modifier,
                onClick = rewriteAction
            )
        }
    } else {
        // 回溯
        MenuItem(
            label = "回溯",
            icon = ImageResources2.back,
            Modifier,
            onClick = backAction
        )
    }
    // 重听
    MenuItem(
        label = "重听",
        icon = StoryResources.listen,
        Modifier,
        onClick = listenAction
    )
    // Report is last and only in editing mode, so a non-editing menu is always copy, back, listen.
    if (isEditing) {
        // 举报
        MenuItem(
            label = "举报",
            icon = ImageResources2.report,
            Modifier,
            onClick = reportAction
        )
    }
}
