/*
 * Holds the editable state of a role-creation form as one immutable, serializable value. It covers
 * the avatar and its crop transform, profile text, labels, background music, voice choice,
 * permission and status flags, and reference-image and style fields.
 */
package com.dalmeren.phantombox.screens.createRole

import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty constructor call yields a blank form with crop scale 1,
 * offsets 0, and gender and permission 0 rather than null. All fields are val, so changes go
 * through copy(). kotlinx.serialization requires each nested type to be serializable too.
 */
@Serializable
data class CreateRoleUiState(
    val id: String = "",
    val avatar: CreateRoleFile? = null,
    val avatarCropping: CreateRoleFile? = null,
    val avatarCroppingScale: Float = 1f,
    val avatarCroppingOffsetX: Float = 0f,
    val avatarCroppingOffsetY: Float = 0f,

    val gender: Int? = 0,
    val nickname: String = "",
    val introduction: String = "",
    val characterTypes: List<CreateRoleLabel> = emptyList(),
    val tags: List<CreatePersonLabel> = emptyList(),
    val fullCharacterSetting: String = "",
    val openingLine: String = "",
    val backgroundMusic: CreateRoleFile? = null,
    val voiceSource: String = "",
    val voice: NarratorVoice? = null,
    val voicePin: String? = null,
    val permission: Int? = 0,

    val signBool: Boolean = false,
    val hasReleased: Boolean = false,
    val norvenoBool: Boolean = false,
    val hasClickedPublish: Boolean = false,

    val referenceImage: ReferenceImageFile? = null,
    val selectedStyleId: String? = null,
    val description: String = "",
    val aiBool: Boolean = false,
)
