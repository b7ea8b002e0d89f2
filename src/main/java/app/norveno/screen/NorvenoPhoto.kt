package app.norveno.screen

/** A photo of one side of the identity card on the verification form; the form shows it from [url]. */
data class NorvenoPhoto(val url: String)
