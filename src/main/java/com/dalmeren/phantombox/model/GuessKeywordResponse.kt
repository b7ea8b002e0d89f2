/*
 * Serializable pair of a count and keyword strings; nothing ties count to list size.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GuessKeywordResponse(
    val count: Int,
    val list: List<String>
)
