package app.avatar.crop

/** The image being cropped (a data URL or path) and its zoom and offsets in the crop frame. */
data class CropState(
    val file: String = "",
    val scale: Float = 1f,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
)
