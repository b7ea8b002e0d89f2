package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object ActivateMembershipDestination   // 使用 object 表示无参数的 Destination
