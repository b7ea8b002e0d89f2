/*
 * Immutable record pairing an image id and url with an integer state.
 */
package app.welratro.ui

data class AIImageFile(
    val id: String,
    val url: String,
    val state: Int,
)
