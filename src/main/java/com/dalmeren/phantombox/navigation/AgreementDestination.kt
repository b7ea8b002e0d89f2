/*
 * A serializable destination with one string argument that callers may omit, since it has a
 * default.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AgreementDestination(
    val key: String = ""// 通过 key 区分不同协议
)
