/*
 * Serializable response wrapping a status code and message around the regenerate payload.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRegenerateResponse(val  code:Int, val message : String, val data: ChatRegenerateResponseData)
