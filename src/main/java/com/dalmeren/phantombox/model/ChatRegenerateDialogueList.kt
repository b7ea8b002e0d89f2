/*
 * Serializable record of one dialogue line: its ID, speaker and text.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRegenerateDialogueList(
    // ID
    val id: String,
    // 说话人
    val speaker: String,
    // 对话文本
    val text: String
)
