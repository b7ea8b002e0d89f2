/*
 * Holds one package entry's titles, counts and prices, including separate iOS ones; every field
 * defaults to empty, false or zero when its key is absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BatteryPackageInfo(
    val id: String = "",
    val isRecommend: Boolean = false,
    val title: String = "",
    val applePrice: Float = 0f,
    val giftNum: Int = 0,
    val num: Int = 0,
    val price: Float = 0f,
    val iosTitle: String = "",
    val iosNum: Int = 0,
    val sequence: Int = 0,
)
