/*
 * Serializable navigation route for a fans list, carrying a user id and a self flag.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FansDestination(
    val isSelf: Boolean = false,
    val userId: String = ""
) {
    /**
     * Argument order is swapped, so FansDestination("u1", true) gives isSelf = true.
     */
    constructor(userId: String, isSelf: Boolean) : this(isSelf, userId)
}
