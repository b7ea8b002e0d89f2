/*
 * A parameterless serializable object, so this destination carries no arguments at all.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object AboutUsDestination
