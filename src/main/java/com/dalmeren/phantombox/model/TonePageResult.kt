/*
 * Serializable page of tone items; the list-only constructor fills in hasNext as false and total
 * as 0.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TonePageResult(
    val hasNext: Boolean,
    val list: List<ToneItem>,
    val total: Int
) {
    constructor(list: List<ToneItem>) : this(false, list, 0)
}
