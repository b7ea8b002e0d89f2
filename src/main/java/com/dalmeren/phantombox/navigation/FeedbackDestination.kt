/*
 * Argument-free serializable route object; being a data object, it prints as its own name.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data object FeedbackDestination
