package app.ui.components

import org.jetbrains.compose.resources.DrawableResource

/**
 * Menu entry with a label, an optional icon and a click action.
 */
data class MenuItem(
    val text: String,
    val icon: DrawableResource?,
    val onClick: () -> Unit
)
