/*
 * Serializable argument-free navigation destination; as an object it needs no construction by
 * callers.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object EditMineDestination
