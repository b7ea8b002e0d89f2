package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 生成图片的参数
 */

@Serializable
data class GenImgParams(
    //用户性别
    val sex: String,
    //风格 ID
    val styleID: String,
    //用户提示词
    val userPrompt: String,
    val userImgURL: String,
    val isNew:Boolean,
    val id:String,
)
