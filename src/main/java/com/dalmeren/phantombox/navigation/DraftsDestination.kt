/*
 * Serializable argument-free navigation destination, declared as an object rather than a data
 * class.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object DraftsDestination
