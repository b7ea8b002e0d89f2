/*
 * A serializable singleton destination, so there are no arguments to pass or restore.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object AccountSettingsDestination
