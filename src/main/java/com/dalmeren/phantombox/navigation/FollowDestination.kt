/*
 * Serializable navigation route for a follow list, carrying a user id and a self flag.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FollowDestination(
    val isSelf: Boolean = false,
    val userId: String = "",
) {
    /**
     * Argument order is swapped, so FollowDestination("u1", false) sets userId = "u1".
     */
    constructor(userId: String, isSelf: Boolean) : this(isSelf, userId)
}
