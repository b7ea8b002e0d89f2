package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 轮播图信息模型
 *
 * 字段 jumpURL 与 title 可选，缺省为空字符串
 */
@Serializable
data class CarouselItem(
    val id: String,          // 轮播图 ID
    val imgUrl: String,      // 轮播图图片 URL
    val jumpURL: String = "", // 轮播图点击跳转 URL（可选）
    val title: String = ""    // 可选标题（非必填）
)
