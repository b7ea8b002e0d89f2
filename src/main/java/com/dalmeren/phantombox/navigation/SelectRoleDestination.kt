/*
 * Serializable singleton destination with no arguments, so all references share one instance.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object SelectRoleDestination
