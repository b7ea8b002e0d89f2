/*
 * Serializable result that carries a like list and a tag list together.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SystemLikeAndTagResult(
    val likeList: List<LikeItem>,
    val tagList: List<TagItem>,
)
