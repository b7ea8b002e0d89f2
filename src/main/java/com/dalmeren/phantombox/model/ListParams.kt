package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 分页请求参数
 */
@Serializable
data class ListParams(
    val skip: Int,
    val take: Int,
    val id: String = "",
    val userId: String = ""
)
