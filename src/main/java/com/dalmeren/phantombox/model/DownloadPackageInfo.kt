/*
 * Update-package details for kotlinx.serialization; every property has a default, so absent fields
 * decode to empty, false, zero or a new FileInfo.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadPackageInfo(
    val downloadLink: String = "",
    val file: FileInfo? = FileInfo(),
    val latestVersionNumber: String = "",
    val mandatoryUpdate: Boolean = false,
    val needUpdate: Boolean = false,
    val numberOfVersions: Int = 0,
    val platformType: String = ""
)
