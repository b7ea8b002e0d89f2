package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 分页查询广场内容的请求
 */

@Serializable
data class FindUserToneSquarePageRequest(
    val skip: Int,//偏移量
    val take: Int,//页大小
    val tag: String,//标签
    val characterName: String,//角色名称
)
