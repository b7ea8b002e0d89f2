/*
 * Immutable state for the about screen: the installed version string, an optional newer-version
 * result, and flags for the version dialog.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.AppVersionResult
import kotlinx.serialization.Serializable

@Serializable
data class AboutUsUiState(
    val appNewVersion: AppVersionResult? = null,
    val appVersion: String = "",
    val showVersionDialog: Boolean = false,
    val newVersion: String = "",
    val isNewVersion: Boolean = false,

    )
