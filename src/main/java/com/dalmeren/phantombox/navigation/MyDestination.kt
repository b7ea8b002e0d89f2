/*
 * Serializable object with no properties, so serializing it yields no fields.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object MyDestination
