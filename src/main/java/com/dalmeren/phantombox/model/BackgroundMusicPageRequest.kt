/*
 * Carries a music type id, a name, and skip and take counts, serializable with
 * kotlinx.serialization.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundMusicPageRequest(
    val musicTypeID: String,
    val name: String,
    val skip: Int,
    val take: Int
)
