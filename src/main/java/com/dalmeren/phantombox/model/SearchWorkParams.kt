/*
 * Carries a keyword with skip and take counts as one serializable search value.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchWorkParams(
    val skip: Int,
    val take: Int,
    val keyword: String
)
