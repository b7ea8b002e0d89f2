/*
 * Serializable argument-free singleton destination, so all references point to one instance.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object TeenModeDestination
