/*
 * Argument-free serializable route object; one shared instance serves every navigation to it.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data object FeedbackHistoryDestination
