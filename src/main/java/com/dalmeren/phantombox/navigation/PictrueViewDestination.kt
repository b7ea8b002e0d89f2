/*
 * Serializable holder of two required strings, imageUrl and type, without defaults.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PictrueViewDestination(
    val imageUrl: String,
    val type: String,
)
