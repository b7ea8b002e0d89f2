/*
 * Serializable singleton with no fields, so it carries no arguments.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object HomeSearchDestination
