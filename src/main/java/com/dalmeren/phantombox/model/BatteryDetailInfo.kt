/*
 * Serializable record of one battery entry; every field has a default, so keys missing from
 * decoded input fall back to empty, zero or null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BatteryDetailInfo(
    val id: String = "",
    val title: String = "",
    val note: String = "",
    val workType: String? = null,
    val flowType: String = "",
    val num: Int = 0,
    val createTime: Long = 0L,
)
