/*
 * Serializable navigation destination without arguments, declared as an object, so it has one
 * shared instance.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object DeleteAccountPassDestination
