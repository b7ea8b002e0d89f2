/*
 * Serializable page of work search results, carrying the items, the total count, and whether more
 * pages follow.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchWorkResponse(
    val hasNext: Boolean, val list: List<WorkItem>, val total: Int
)
