/*
 * Holds one response's status code, request and response times in milliseconds, headers, optional
 * body and delegate.
 */
package app.network

import app.network.ktor.KtorNetworkResponseBody

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: ResponseHeaders,
    val body: KtorNetworkResponseBody?,
    val delegate: Any?
)
