/*
 * Serializable id, name and sequence record; having no defaults, all three fields are required
 * when decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class LikeItem(
    val id: String,
    val name: String,
    val sequence: Int
)
