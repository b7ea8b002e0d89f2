/*
 * Holds one work's detail record, its author's profile and counters, and the user's settings, as
 * an immutable value that kotlinx.serialization can decode and encode.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to an empty string, false or
 * 0 rather than raising a missing-field error.
 */
@Serializable
data class HomeWorkDetailResponse(
    val workId: String = "",
    val isTop: Boolean = false,
    val workType: String = "",
    val name: String = "",
    val workUID: String = "",
    val headImgUrl: String = "",
    val backgroundImgUrl: String = "",
    val openingRemarks: String = "",
    val description: String = "",
    val themeColor: String = "",
    val authorId: String = "",
    val authorName: String = "",
    val authorHeadImgUrl: String = "",
    val authorDescription: String = "",
    val authorFansCount: Int = 0,
    val authorLikeCount: Int = 0,
    val authorFollowCount: Int = 0,
    val isFollowAuthor: Boolean = false,
    val modeId: String = "",
    val userSettingName: String = "",
    val userSettingSex: String = "",
    val userSetting: String = ""
)
