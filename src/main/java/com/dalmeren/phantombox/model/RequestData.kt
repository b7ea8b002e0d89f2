package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 请求数据结构定义
 * @param token 认证token
 */
@Serializable
data class RequestData<T>(
    var id: String? = null,
    var jsonrpc: String = "2.0",
    var token: String = "",
    val method: String,
    val params: T? = null
) {
    /** The request as the clients' logs print it, with the token masked. */
    override fun toString() = "RequestData(id=$id, jsonrpc=$jsonrpc, token=${if (token.isEmpty()) "" else "***"}, method=$method, params=$params)"
}
