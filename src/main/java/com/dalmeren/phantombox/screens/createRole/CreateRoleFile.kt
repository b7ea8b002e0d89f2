package com.dalmeren.phantombox.screens.createRole

import kotlinx.serialization.Serializable

/**
 * Defaults make each key optional; a missing key decodes as empty string.
 */
@Serializable
data class CreateRoleFile(
    val id: String = "",
    val url: String = "",
    val name: String = ""
) {
    // Returns a copy of this file with only the url replaced
    fun withUrl(url: String) = copy(
        url = url
    )
}
