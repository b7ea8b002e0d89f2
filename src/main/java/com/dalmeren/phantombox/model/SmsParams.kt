/*
 * Serializable parameters that pair a phone number with an smsType string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SmsParams(
    val phone: String, val smsType: String
)
