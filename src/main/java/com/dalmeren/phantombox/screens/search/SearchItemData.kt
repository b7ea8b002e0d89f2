/*
 * Payload of a search result, one of music, text or voice.
 */
package com.dalmeren.phantombox.screens.search

import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over its subclasses can be exhaustive without else.
 */
@Serializable
sealed class SearchItemData {
    @Serializable
    data class MusicData(val musicFile: MusicFile) : SearchItemData()
    
    @Serializable
    data class TextData(val content: String) : SearchItemData()
    
    @Serializable
    data class VoiceData(val voiceFile: VoiceFile) : SearchItemData()
}
