/*
 * Holds a title and body text for display.
 */
package app.home

data class IntroduceUiState(
    val title: String,
    val content: String
)
