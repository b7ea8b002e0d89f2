/*
 * Field-less serializable object whose one shared instance holds no data.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object LoginDestination
