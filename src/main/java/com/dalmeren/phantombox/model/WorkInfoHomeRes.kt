package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * 作品首页信息
 * @property lastScore 最后分数
 * @property lastWorkID 最后作品ID
 * @property workList 作品列表
 */
@Serializable
data class WorkInfoHomeRes(
    @Required val lastScore:Double = 0.0,
    @Required val lastWorkID:String = "",
    val workList:List<WorkInfoHome>
)
