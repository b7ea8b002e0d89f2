package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentToolModeParams(
    val operationType: String
) {
    // Not a serialization default: "operationType" stays a required field.
    constructor() : this("inspire")
}
