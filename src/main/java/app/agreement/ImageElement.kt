package app.agreement

/**
 * An image in agreement content; a click acts only when isClickable is true.
 */
data class ImageElement(val src: String, val linkUrl: String?,val isClickable: Boolean) : ContentElement()
