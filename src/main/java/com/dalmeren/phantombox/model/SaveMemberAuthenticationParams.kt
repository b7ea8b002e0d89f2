/*
 * Carries a name, a number, and front and back image URLs together as one serializable value.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveMemberAuthenticationParams(
    val name: String,
    val number: String,
    val frontImgUrl: String,
    val backImgUrl: String,
)
