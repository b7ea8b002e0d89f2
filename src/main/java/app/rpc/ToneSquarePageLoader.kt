/*
 * Fetches one page of tone square data through a JSON-RPC 2.0 call over the Ktor client held by
 * TtsApiClient. The caller's request is wrapped in RequestData with a method name, id and protocol
 * version, posted as JSON, and the response body is deserialized into a ResponseResult.
 * Server-reported errors and thrown exceptions both reach the user as a centered short toast.
 * Every path then passes through one final step that keeps only the result part.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.FindUserToneSquarePageRequest
import com.dalmeren.phantombox.model.FindUserToneSquarePageResult
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlin.coroutines.cancellation.CancellationException

import network.TtsApiClient

/**
 * Keeps no state between calls, and only uses service.httpClient to send the post.
 */
class ToneSquarePageLoader(
    private val service: TtsApiClient
) {

    /**
     * Exceptions from the call, other than cancellation, are caught inside and shown as a toast. The caller then gets a
     * result with an empty list, so a failure looks the same as an empty page.
     */
    suspend fun findUserToneSquarePage(request: FindUserToneSquarePageRequest): FindUserToneSquarePageResult {

        val token: String? = null

        /**
         * 1. 包装请求
         */
        val wrappedRequest = RequestData(
            params = request,
            method = "ToneJsonRpcApi.FindUserToneSquarePage"
        )
        println("Token:$token")
        /**
         * 2. 调用接口
         */
        return try {
            // The id is the method name, so every request of this kind carries the same id rather
            // than a per-call number.
            wrappedRequest.id = wrappedRequest.method
            wrappedRequest.jsonrpc = "2.0"
            if (token != null) {
                wrappedRequest.token = token
            }
            println("Request Data:${wrappedRequest}")

            // The declared type of rawResult is the type argument that body() deserializes into,
            // so changing it changes how the JSON is read.
            val rawResult: ResponseResult<FindUserToneSquarePageResult> = service.httpClient.post {
                // 设置为 POST 请求
                method = HttpMethod.Post

                // 设置 URL
                url("https://openapi.example/JsonRpc")

                // 设置内容类型
                contentType(ContentType.Application.Json)

                // 设置请求体
                setBody(wrappedRequest)
            }.body()

            println("Response Data:" + rawResult)

            // The error is only looked at when result is null, so a response with both fields
            // keeps its result and shows no toast, and one with neither shows no toast and becomes
            // an empty page.
            if (rawResult.result == null) {
                rawResult.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            rawResult
        } catch (e: Exception) {
            // 根据异常类型返回不同的错误响应
            when (e) {
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else -> {
                    // Rethrowing lets coroutine cancellation reach the caller, because catching
                    // Exception would otherwise turn it into a toast and an empty page.
                    if (e is CancellationException) throw e
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.qualifiedName} ---")
                    // Falls back from the exception message to the class's simple name, which is
                    // null for anonymous classes, and then to fixed text, so the toast always has
                    // something to show.
                    val msg = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        text = msg,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
        }.let { body: ResponseResult<out FindUserToneSquarePageResult> ->
            val result: FindUserToneSquarePageResult? = body.result
            // Both the try value and every catch branch arrive here. This return exits the whole
            // function, and a null result becomes FindUserToneSquarePageResult(emptyList()).
            return result ?: FindUserToneSquarePageResult(emptyList())
        }
    }
}
