/*
 * Holds one story section's texts, optional role and media, plus unfoldBool (default true) and
 * functionBool (default false).
 */
package app.createstory

data class CreateStorySectione(
    val openingText: String = "",
    val speakingRole: CreateStoryRole? = null,
    val storyContent: String = "",
    val successCondition: String = "",
    val backgroundImage: String? = null,
    val backgroundMusic: String? = null,
    val unfoldBool: Boolean = true,
    val functionBool: Boolean = false,
)
