/*
 * Holds battery detail entries plus a hasNext flag, decoded via kotlinx.serialization.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to an empty list and hasNext true.
 */
@Serializable
data class MyBatteryDetailsResult(
    val list: List<BatteryDetailInfo> = emptyList(),
    val hasNext: Boolean = true,
)
