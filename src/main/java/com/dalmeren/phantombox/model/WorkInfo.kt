/*
 * Describes one work as a kotlinx-serializable record whose every field has a default, so decoding
 * fills any property the input omits.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * workId is a String here, while WorkExposureResponse carries workID as a Long.
 */
@Serializable
data class WorkInfo(
    val workId: String = "",
    val name: String = "",
    val participants: Int = 0,
    val sex: String = "",
    val tagList: List<String> = listOf(),
    val cover: String = "",
    val workType: String = "",
    val state: String = "",
    val toDetail: Boolean = false,
    val moreVisible: Boolean = false,
    val introduction: String = "",
    val isTop: Boolean = false,
    val isSign: Boolean = false
)
