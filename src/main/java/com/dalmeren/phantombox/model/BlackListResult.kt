/*
 * Pairs a list of BlackUserInfo entries with a hasNext flag, defaulting to empty and false.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BlackListResult(
    val list: List<BlackUserInfo> = emptyList(),
    val hasNext: Boolean = false,
)
