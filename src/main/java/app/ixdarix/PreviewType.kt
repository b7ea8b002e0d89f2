package app.ixdarix

/** What the view model is playing: nothing, the synthesized preview, or a voice file of the list. */
enum class PreviewType { NONE, PREVIEW, VOICE_FILE }
