/*
 * The @Required annotation makes operationType mandatory for kotlinx serialization, despite its
 * default value.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChatRegenerateToolModeParams(@Required val operationType : String="regenerate")
