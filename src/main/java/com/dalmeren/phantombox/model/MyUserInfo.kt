package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 我的個人資訊
 */
@Serializable
data class MyUserInfo(
    val id: String = "",
    val name: String = "",
    val headImgUrlPath: String = "",
    val sex: String = "",
    val introduction: String = "",
    val followed: Boolean = false,
    val isFollowed: Boolean = false,
    val isSelf: Boolean = true,
    val phone: String = "",
    val fans: Int = 0,
    val followers: Int = 0,
    val likes: Int = 0,
    val uid: String = "",
    val headImg: HeadImg = HeadImg(),
    val likePreferencesList: List<InterestPreference> = emptyList()
)
