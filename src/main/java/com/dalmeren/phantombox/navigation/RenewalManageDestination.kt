/*
 * Declares a serializable singleton that carries no data when encoded.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object RenewalManageDestination
