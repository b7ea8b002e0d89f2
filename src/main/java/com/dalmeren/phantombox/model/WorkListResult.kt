package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 作品列表结果响应类
 *
 * @property list 作品列表
 * @property total 作品数量
 * @property hasNext 是否还有下一页
 * @property draftCount 草稿数量
 */
@Serializable
data class WorkListResult(
    val list: List<WorkInfo> = emptyList(),
    val total: Int = 0,
    val hasNext: Boolean = false,
    val draftCount: Int = 0
)
