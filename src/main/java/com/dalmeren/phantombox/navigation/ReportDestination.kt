/*
 * Serializable holder of one workId string, which callers may omit.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ReportDestination(
    val workId: String = "",
)
