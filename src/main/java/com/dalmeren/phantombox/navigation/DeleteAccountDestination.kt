/*
 * Serializable navigation destination without arguments; being an object, every use refers to one
 * instance.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object DeleteAccountDestination
