/*
 * Holds the cropping screen's image string, scale, offsets and rotation.
 */
package app.cropping

data class CroppingBgUiState(
    val file: String,
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
    val rotation: Float
)
