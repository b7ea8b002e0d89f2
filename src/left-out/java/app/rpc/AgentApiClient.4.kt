package app.rpc

import com.dalmeren.phantombox.model.ChatHistoryRequestParams
import com.dalmeren.phantombox.model.ChatHistoryResponse
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.GetHomeWorkListRequestParams
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.WorkInfoHomeRes
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import network.TtsApiClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Sends JSON-RPC calls through service's httpClient, attaching the access token when one exists.
 * Failures are shown as a toast and turned into an error result instead of being thrown.
 */
class AgentApiClient(val service: TtsApiClient) {
    /**
     * Returns null when the server sends no result or the call fails. The user has already seen a
     * toast in those cases.
     */
    suspend fun findChatHistory(sessionId: String): ChatHistoryResponse? {
        val requestData = RequestData(
            params = ChatHistoryRequestParams(sessionId = sessionId),
            id = 7,
            method = "ProductJsonRpcApi.FindChatHistoryBySessionId"
        )

        val token = service.getAccessToken()
        // Logs "***" when a token exists and "null" otherwise, so the token itself never reaches
        // the log.
        println("Token:${token?.let { "***" }}")

        return try {
            // The request id mirrors the method name
            requestData.id = requestData.method
            // Overwrites the id given to the constructor.
            requestData.jsonrpc = "2.0"
            if (token != null) {
                // Without a token, the request is sent with whatever token value RequestData
                // already holds.
                requestData.token = token
            }
            println("Request Data:${requestData.method}")

            val res = service.httpClient.post("https://openapi.sample-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<ChatHistoryResponse>>()
            println("Response Data:$res")

            // A toast appears only when result is missing and error is present. If both are
            // absent, nothing is shown.
            if (res.result == null) {
                res.error?.let { error ->
                    NativeToast.show(error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }


            // This returns from the function directly. The trailing .result only applies to the
            // fallback built in catch.
            return res.result

        } catch (e: Exception) {
            // Each failure gets a local code: -1 for a connect timeout, -2 for a request timeout,
            // -3 for a client request error, -4 for anything else. jsonrpc "-1" marks results
            // built here rather than received.
            val res = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---\n--- 异常类型: ${e::class.simpleName} ---")
                    // Falls back to the cause's message and then to a fixed text, so the toast and
                    // error always get a non-null message.
                    val message = e.localizedMessage ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-4", message)
                    )
                }
            }
            res
        }.result
    }

    suspend fun getHomeWorkList(
        skip: Int,
        take: Int,
        lastScore: Double,
        lastWorkID: String,
        teenager: Boolean
    ): WorkInfoHomeRes {
        val requestData = RequestData(
            params = GetHomeWorkListRequestParams(
                skip = skip.toInt(),
                take = take.toInt(),
                lastScore = lastScore.toDouble(),
                lastWorkID = lastWorkID,
                teenager = teenager,
            ),
            id = 7,
            method = "HomeJsonRpc.GetHomeWorkListV2"
        )

        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")

        val res = try {
            // The request id mirrors the method name
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            println("Request Data:${requestData.method}")

            val res = service.httpClient.post("https://openapi.sample-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<WorkInfoHomeRes>>()
            println("Response Data:$res")

            if (res.result == null) {
                res.error?.let { error ->
                    NativeToast.show(error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }


            res

        } catch (e: Exception) {
            // Uses the same local error codes and toasts as findChatHistory.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---\n--- 异常类型: ${e::class.simpleName} ---")
                    val message = e.localizedMessage ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        jsonrpc = "-1",
                        error = Error("-4", message)
                    )
                }
            }
        }
        // Never returns null. Server errors and failed calls both become an empty list, so callers
        // cannot tell them apart from an empty page.
        return res.result ?: WorkInfoHomeRes(emptyList())
    }

}
