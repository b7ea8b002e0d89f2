/*
 * Serializable old and new phone numbers with their verification codes; empty defaults let absent
 * keys decode.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneParams(
    val oldPhone: String = "",
    val oldVerifyCode: String = "",
    val newPhone: String = "",
    val newVerifyCode: String = ""
)
