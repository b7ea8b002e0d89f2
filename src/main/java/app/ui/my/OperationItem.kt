/*
 * Pairs an icon with a title for an operation entry; the title defaults to "拉黑".
 */
package app.ui.my

import org.jetbrains.compose.resources.DrawableResource

internal data class OperationItem(
    val icon: DrawableResource, val title: String = "拉黑"
) {
    override fun toString(): String = "operationItem(icon=$icon, title=$title)"
}
