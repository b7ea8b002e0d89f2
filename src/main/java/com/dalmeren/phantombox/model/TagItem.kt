/*
 * Serializable tag whose id and name are required, while introduce and type default to empty
 * strings.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TagItem(
    val id: String,
    val introduce: String = "",
    val name: String,
    val type: String = ""
)
