package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 *作品信息响应类
 * 详细作品信息
 * @property cover 封面
 * @property name 作品名
 * @property participants 参与次数
 * @property sex 性别
 * @property tagList 标签列表
 * @property workId 作品id
 */
@Serializable
data class WorkItem(
    val cover:String,
    val name:String,
    val participants:Int,
    val sex:String,
    val tagList:List<WorkTag>,
    val workId:String
)
