/*
 * Serializable query settings where only select is required; skip and take default to zero.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class QueryInfoParams(
    val select: String,
    val filter: String = "",
    val orderBy: String = "",
    val skip: Int = 0,
    val take: Int = 0
)
