/*
 * Argument-free serializable route object; being a data object, it compares equal only to itself.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data object FirstSetPasswordDestination
