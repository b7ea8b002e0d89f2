/*
 * Serializable navigation destination with no arguments, declared as a single shared object
 * instance.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object CreateStoryDestination
