/*
 * A serializable narrator voice: an id and a name, both defaulting to blank.
 */
package com.dalmeren.phantombox.screens.createRole

import kotlinx.serialization.Serializable

@Serializable
data class NarratorVoice(
    val id: String = "",
    val name: String = ""
)
