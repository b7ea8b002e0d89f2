/*
 * Immutable record of a style id, its name and its image url.
 */
package app.welratro.ui

data class AIStyle(
    val id: String,
    val imageUrl: String,
    val name: String,
)
