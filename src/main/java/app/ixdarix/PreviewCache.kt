package app.ixdarix

/**
 * Preview URL together with the voice parameters it was generated for.
 */
data class PreviewCache(
    val selectedVoiceIds: List<Any>,
    val weights: List<Any>,
    val speed: Float,
    val pitch: Float,
    val url: String,
)
