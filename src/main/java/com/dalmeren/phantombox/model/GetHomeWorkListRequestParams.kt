/*
 * Serializable paging parameters for a homework-list request; all five fields are required, having
 * no defaults.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GetHomeWorkListRequestParams(
    val skip: Int,
    val take: Int,
    val lastScore: Double,
    val lastWorkID: String,
    val teenager: Boolean
)
