/*
 * One follow-list entry, serializable; each field has a default, so absent JSON keys still decode.
 */
package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

@Serializable
data class FollowItem(
    val followTime : Long = 0,
    val userAvatar: String = "",
    val introduction: String = "",
    val followStatus: String = "",
    val userId: String = "",
    val userName: String = "",
)
