/*
 * Serializable value holding a display URL and a title.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ArticleDestination(
    val displayUrl: String,
    val title: String
) {
    /**
     * When only the URL is given, title falls back to a fixed string.
     */
    constructor(displayUrl: String) : this(
        displayUrl = displayUrl,
        title = "这里是标题"
    )
}
