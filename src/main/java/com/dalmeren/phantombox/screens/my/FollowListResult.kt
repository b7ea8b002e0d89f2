/*
 * One page of FollowItem entries; a missing list decodes empty and hasNext false.
 */
package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

@Serializable
data class FollowListResult(
    val list: List<FollowItem> = emptyList(),
    val hasNext: Boolean = false
)
