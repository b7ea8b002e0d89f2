/*
 * Serializable record of one generation work's state and image URL; fields missing from input
 * decode as empty strings or zero.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerateImageStatusItem(
    val genWorkId: String = "",
    val createTime: Long = 0,
    val state: String = "",
    val imgUrl: String = ""
)
