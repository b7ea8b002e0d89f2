/*
 * Serializable route carrying a bar height, a reason label with a default, and an optional id.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HomeDestination(
    val bottomNavigationBarHeight: Int,
    val reason: String = "首页",
    val id: String? = null,
) {
    /**
     * Positional (reason, id) calls get bottomNavigationBarHeight = 0.
     */
    constructor(reason: String, id: String?) : this(bottomNavigationBarHeight = 0, reason, id)
}
