package app.norveno.screen

/**
 * The defaults describe an empty form. NorvenoUiState() is the value used to reset the screen.
 */
data class NorvenoUiState(
    val name: String = "",
    val idCardNumber: String = "",
    val idCardFront: NorvenoPhoto? = null,
    val idCardBack: NorvenoPhoto? = null
)
