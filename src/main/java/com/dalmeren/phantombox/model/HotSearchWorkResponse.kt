/*
 * Holds one hot-search work entry; decoding requires every field, since none has a default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class HotSearchWorkResponse(
    val workId: String,
    val exposureCount: Int,
    val workName: String,
    val authorName: String,
    val workImgUrl: String
)
