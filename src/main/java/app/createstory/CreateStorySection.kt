package app.createstory

/**
 * One section (chapter) of a story draft: its text, the role that speaks it, the opening line and
 * the condition that ends it, whether it is unfolded, whether its menu is open, and whether it is
 * the draft's only section.
 */
data class CreateStorySection(
    val content: String = "",
    val speaker: CreateStoryRole? = null,
    val openingLine: String = "",
    val successCondition: String = "",
    val unfoldBool: Boolean = true,
    val functionBool: Boolean = false,
    val isOnlySection: Boolean = true,
)
