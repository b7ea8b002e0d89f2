/*
 * Holds a background music id that may be null, serializable with kotlinx.serialization.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundMusicInfo(val id: String?)
