/*
 * Serializable page of UserToneItem entries; the list-only constructor sets hasNext false and
 * total zero.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FindUserPersonalTonePageResult(
    val hasNext: Boolean,
    val list: List<UserToneItem>,
    val total: Int
) {
    constructor(list: List<UserToneItem>) : this(false, list, 0)
}
