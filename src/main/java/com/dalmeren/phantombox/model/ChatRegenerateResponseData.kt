/*
 * Serializable regenerate payload holding the dialogue list, the original message and a session
 * ID.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRegenerateResponseData(val dialogueList : List<ChatRegenerateDialogueList>, val originalMsg:ChatRegenerateOriginalMsg, val sessionID:String)
