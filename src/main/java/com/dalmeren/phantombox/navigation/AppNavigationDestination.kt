/*
 * Serializable value whose only property is the start destination string.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AppNavigationDestination(
    val startDestination: String
)
