/*
 * Serializable restart parameters: the @Required annotation keeps chatType mandatory despite its
 * default, and workId must be supplied.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChatRestartChatModeParams(@Required val chatType:String = "role", val workId: String)
