package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

// 会员包数据类
@Serializable
data class MembershipPackage(
    val id: String,
    val name: String,
    val description: String,
    val originalPrice: Double,
    val currentPrice: Double,
    // The recharge item's badge text (CarouselItem2 kind 4); absent means the default label.
    val tag: String = ""
)
