/*
 * A serializable destination with five nullable string arguments, each defaulting to null, so
 * callers can pass any subset of them.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class WelraTroDestination(
    val source: String? = null,
    val welraTroJsonId: String? = null,
    val referenceImageJsonId: String? = null,
    val selectedStyleId: String? = null,
    val description: String? = null,
)
