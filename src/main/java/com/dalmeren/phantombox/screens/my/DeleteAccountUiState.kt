/*
 * Serializable state for the delete-account agreement screen: protocol text, title and agreement
 * flag.
 */
package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountUiState(
    val deleteAccountProtocol: String = "",
    val title: String = "",
    val isAgreed: Boolean = false
)
