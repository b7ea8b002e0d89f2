/*
 * Describes one background music entry with image and music URLs, name, sequence number and tags,
 * all serializable with kotlinx.serialization.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundMusicItem(
    val id: String,
    val imgUrl: String,
    val musicUrl: String,
    val name: String,
    val sequence: Int,
    val tagList: List<String>
)
