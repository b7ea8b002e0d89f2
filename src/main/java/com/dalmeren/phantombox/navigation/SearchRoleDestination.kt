/*
 * Serializable singleton destination with no arguments, so every reference is the same object.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object SearchRoleDestination
