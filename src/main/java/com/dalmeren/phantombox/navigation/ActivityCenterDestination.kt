/*
 * A serializable object destination, with a single shared instance and no fields.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object ActivityCenterDestination
