/*
 * Serializable parameters with a required select value; id and smartObjectKey default to empty
 * strings when left out.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectParams(
    val id: String = "",
    val smartObjectKey: String = "",
    val select: String
)
