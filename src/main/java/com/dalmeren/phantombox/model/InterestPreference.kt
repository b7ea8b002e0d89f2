package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as empty, zero or false.
 */
@Serializable
data class InterestPreference(
    val id: String = "",
    val name: String = "",
    val sequence: Int = 0,
    val isSelected: Boolean = false
) {
    // Returns a copy with the given selection state
    fun withSelected(isSelected: Boolean): InterestPreference = copy(isSelected = isSelected)
}
