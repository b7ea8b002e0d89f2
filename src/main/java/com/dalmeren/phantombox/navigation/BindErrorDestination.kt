/*
 * Serializable singleton with no properties, so every reference is one instance.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object BindErrorDestination
