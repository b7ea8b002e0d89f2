/*
 * Serializable tag record where id defaults to null, and isSystem is nullable but has no default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TagInfoDetail(
    val id: String? = null,
    val name: String,
    val isSystem: Boolean?
)
