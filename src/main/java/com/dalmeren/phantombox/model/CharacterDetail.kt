/*
 * Holds one character's full profile as an immutable value: text fields, optional image, music,
 * tone, background and voice objects, tag and preference lists, and image-generation settings.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input missing any key, filling
 * in empty strings, false, 0, empty lists or null; isPublic is an Int while isSign and hasRelease
 * are Booleans.
 */
@Serializable
data class CharacterDetail(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    val sex: String = "",
    val setting: String = "",
    val openingRemarks: String = "",
    val description: String = "",
    val headImg: ImageInfo? = null,
    val backgroundImg: ImageInfo? = null,
    val backgroundMusic: BackgroundMusicInfo? = null,
    val isSign: Boolean = false,
    val hasRelease: Boolean = false,
    val isPublic: Int = 0,
    val tagList: List<TagInfoDetail> = emptyList(),
    val likePreferenceList: List<LikePreferenceInfo> = emptyList(),
    val characterTone: CharacterTone? = null,
    val characterBackground: CharacterBackground? = null,
    val characterVoice: CharacterVoice? = null,
    val genImgPrompt: String = "",
    val genImgStyleId: String = "",
    val genImgUrl: String = ""
)
