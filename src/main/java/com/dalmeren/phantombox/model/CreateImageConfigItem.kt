/*
 * Serializable image-config entry; every field has a default, so keys missing from the input
 * decode as empty strings or zero.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateImageConfigItem(
    val coverUrl: String = "",
    val desc: String = "",
    val id: String = "",
    val sequence: Int = 0,
    val title: String = ""
)
