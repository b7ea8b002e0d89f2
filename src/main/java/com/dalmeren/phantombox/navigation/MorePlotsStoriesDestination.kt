/*
 * Serializable pair of strings, key and themeColor, both defaulting to empty.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MorePlotsStoriesDestination(
    val key: String = "",
    val themeColor: String = ""
)
