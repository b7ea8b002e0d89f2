package app.agreement

/**
 * HTML text in agreement content, shown as styled text with tappable links.
 */
data class TextElement(val content: String) : ContentElement()
