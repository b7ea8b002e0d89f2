/*
 * Serializable page of follower items; absent keys decode as empty and false.
 */
package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

@Serializable
data class FansListResult(
    val list : List<FansItem> = emptyList(),
    val hasNext : Boolean = false
)
