/*
 * Serializable record of one dialogue entry: its id, speaker and text.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatContinueDialogueList(
    val id: String,
    val speaker: String,
    val text: String
)
