/*
 * Gathers the fields for releasing a character into one serializable class, nesting image, music,
 * tag, preference and tone types.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Only characterTone is nullable; isPublic is an Int, unlike the Boolean isSign.
 */
@Serializable
data class ReleaseCharacterParams(
    val id: String,
    val name: String,
    val title: String,
    val sex: String,
    val setting: String,
    val openingRemarks: String,
    val description: String,
    val headImg: ImageInfo,
    val backgroundImg: ImageInfo,
    val themeColor: String,
    val backgroundMusic: BackgroundMusicInfo,
    val isSign: Boolean,
    val isPublic: Int,
    val tagList: List<TagInfo>,
    val likePreferenceList: List<LikePreferenceInfo>,
    val characterTone: CharacterToneInfo?,
)
