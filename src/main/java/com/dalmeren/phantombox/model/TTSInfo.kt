/*
 * Holds metadata about generated audio and its usage counts, decoded by kotlinx.serialization from
 * snake_case JSON keys mapped onto camelCase properties.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required and non-null, so decoding fails if any of these keys is absent.
 */
@Serializable
data class TTSInfo(
    @SerialName("audio_length")
    val audioLength:Int,
    @SerialName("audio_sample_rate")
    val audioSampleRate:Int,
    @SerialName("audio_size")
    val audioSize:Int,
    @SerialName("bitrate")
    val bitrate:Int,
    @SerialName("word_count")
    val wordCount:Int,
    @SerialName("invisible_character_ratio")
    val invisibleCharacterRatio:Int,
    @SerialName("usage_characters")
    val usageCharacters:Int,
    @SerialName("audio_format")
    val audioFormat:String,
    @SerialName("audio_channel")
    val audioChannel:Int
){
    /**
     * Prints the JSON key names rather than the property names that the generated data class
     * toString would use.
     */
    override fun toString(): String {
        return "TTSInfo(audio_length=$audioLength, audio_sample_rate=$audioSampleRate, audio_size=$audioSize, bitrate=$bitrate, word_count=$wordCount, invisible_character_ratio=$invisibleCharacterRatio, usage_characters=$usageCharacters, audio_format=$audioFormat, audio_channel=$audioChannel)"
    }
}
