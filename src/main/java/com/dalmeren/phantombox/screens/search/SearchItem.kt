/*
 * Serializable search result: an id, a type string and its payload.
 */
package com.dalmeren.phantombox.screens.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchItem(
    val id: String,
    val type: String,
    val data: SearchItemData
) {
    /**
     * Keeps id and type; type is not matched against newData's subclass.
     */
    fun withData(newData: SearchItemData): SearchItem {
        return SearchItem(
            id = this.id,
            type = this.type,
            data = newData
        )
    }
}
