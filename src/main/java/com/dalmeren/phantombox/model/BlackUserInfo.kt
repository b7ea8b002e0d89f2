/*
 * Serializable blocked-user record; every field defaults to an empty string, so JSON missing any
 * key still decodes.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BlackUserInfo(
    val id: String = "",
    val blackedName: String = "",
    val blackedImgUrl: String = "",
    val blackedId: String = "",
    val sex: String = ""
)
