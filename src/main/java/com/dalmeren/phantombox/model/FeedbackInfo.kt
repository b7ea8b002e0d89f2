/*
 * Serializable feedback entry with its answer; every field has a default so absent keys still
 * decode, and only the two time-string fields can change afterwards.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackInfo(
    val id: String = "",
    val answer: String = "",
    val answerTime: Long = 0,
    var answerTimeString:String = "",
    val content: String = "",
    val feedbackTime: Long = 0,
    var feedbackTimeString: String="",
    val imgList: List<String>  = emptyList(),
    val memberId: String = ""
)
