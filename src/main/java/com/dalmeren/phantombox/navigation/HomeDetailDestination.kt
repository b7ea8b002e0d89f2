/*
 * Serializable holder of five strings, all defaulting to empty; roleImage and themeColor may be
 * null.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HomeDetailDestination(
    val id: String = "",
    val type: String = "",
    val source: String = "",
    val roleImage: String? = "",
    val themeColor: String? = "",
)
