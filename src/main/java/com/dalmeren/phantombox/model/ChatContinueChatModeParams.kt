/*
 * Serializable parameters holding a chat type and a work id.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatContinueChatModeParams(val chatType: String, val workId: String) {
    /**
     * Fixes chatType to "role", so callers pass only workId.
     */
    constructor(workId:String) :this("role",workId)

}
