package com.dalmeren.phantombox.shared

/** Content of a message body; an AudioContent is one read-aloud paragraph of it. */
sealed class BodyContent {
    data class AudioContent(val id: String, val paragraphId: String, val text: String, val voiceUrl: String) : BodyContent()
}
