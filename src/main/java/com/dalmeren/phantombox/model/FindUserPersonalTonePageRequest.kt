/*
 * Serializable paging request giving how many entries to skip and take.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FindUserPersonalTonePageRequest(
    val skip: Int,
    val take: Int
)
