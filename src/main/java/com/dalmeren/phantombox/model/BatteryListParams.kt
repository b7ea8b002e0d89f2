/*
 * Serializable paging request; skip and take have no defaults, so callers and decoded input must
 * supply both.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BatteryListParams(
    val flowType: String = "",
    val skip: Int,
    val take: Int
)
