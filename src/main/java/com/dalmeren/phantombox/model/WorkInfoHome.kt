package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 作品
 */
@Serializable
data class WorkInfoHome(
    val workId: String = "",
    val themeColor: String? = "",
    val sessionId: String = "",
    val workType: String = "",
    val name: String = "",
    val description: String = "",
    val openingRemarks: String = "",
    val headImgUrl: String = "",
    val backgroundImgUrl: String = "",
    val backgroundMusicUrl: String = "",
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val lastMsgContent: String = "",
    val latestMsgContentId: String? = null,
    val modeId: String = "",
    val userSettingName: String = "",
    val userSettingSex: String = "",
    val userSetting: String = "",
    val authorId: String = "",
    val authorName: String = "",
    val isLike: Boolean = false,
    val needUpdatePrompt: Boolean = false,
    val openingRemarksVoiceUrl: String = "",
    val characterToneId: String = "",
)
