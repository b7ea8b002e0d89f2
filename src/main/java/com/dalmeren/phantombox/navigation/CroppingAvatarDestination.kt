/*
 * Serializable destination carrying a file id with scale and x/y offsets, which default to 1.0
 * scale and zero shift.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CroppingAvatarDestination(
    val fileId: String = "",
    val scale: Float = 1.0f,
    val offsetX: Float = 0F,
    val offsetY: Float = 0F,
)
