/*
 * Reply payload holding the dialogue entries, the original message and a session ID; no field has
 * a default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatContinueResponseData(
    val dialogueList: List<ChatContinueDialogueList>,
    val originalMsg: ChatContinueOriginalMsg,
    val sessionID: String
)
