/*
 * Holds a member's identity-verification record as a kotlinx-serializable value; all seven fields
 * have defaults, so decoding tolerates missing keys.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberAuthentication(
    val backImgUrl: String = "",
    val frontImgUrl: String = "",
    val id: String = "",
    val isAuthenticated: Boolean = false, // 是否已认证
    val name: String = "",
    val number: String = "",
    val state: String = ""
)
