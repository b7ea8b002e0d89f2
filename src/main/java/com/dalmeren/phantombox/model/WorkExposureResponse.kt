/*
 * Holds a serializable reply: a message plus the user and work IDs it concerns.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkExposureResponse(
    val message: String,
    val userID: Long,
    val workID: Long,
)
