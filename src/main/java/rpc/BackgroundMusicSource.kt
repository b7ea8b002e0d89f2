/*
 * Two suspend calls each wrap a paging request in a JSON-RPC 2.0 envelope, post it as JSON through
 * the HTTP client held by the injected TtsApiClient, and decode a ResponseResult typed to the
 * expected page. A server-side error is shown as a toast. Thrown exceptions are turned into error
 * results with codes -1 to -4, except cancellation, which is rethrown. Callers always get a page
 * object, never an error: a missing result becomes an empty page. The class keeps no state of its
 * own, so calls do not depend on order and can run concurrently.
 */
package rpc

import com.dalmeren.phantombox.model.BackgroundMusicPageRequest
import com.dalmeren.phantombox.model.BackgroundMusicPageResult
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException
import network.TtsApiClient

/**
 * Stateless wrapper; each method builds its own envelope and reuses only the client from service.
 */
class BackgroundMusicSource(val service: TtsApiClient) {

    /**
     * Returns a page with an empty list on every failure, so callers cannot tell a failed request
     * from an empty category.
     */
    suspend fun fetchBackgroundMusicPage(
        page: BackgroundMusicPageRequest
    ): BackgroundMusicPageResult {
        val requestData = RequestData(
            params = page,
            method = "ProductJsonRpcApi.FindBackgroundMusicPageByType"
        )
        val token: String? = null
        println("Token:$token")
        // Both the try and the catch yield a ResponseResult, and `.result` is read after the whole
        // expression, so one fallback to an empty page covers server errors and thrown exceptions
        // alike.
        return try {
            // The id echoes the method name, so it is the same for every call to this method.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            println("Request Data:$requestData")
            val httpClient = service.httpClient
            val response: HttpResponse = httpClient.post {
                url("https://openapi.rpc-service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            // A body that cannot be decoded into this shape throws here and lands in the generic
            // branch with code -4.
            val result  = response.body<ResponseResult<BackgroundMusicPageResult>>()
            println("Response Data:$result")
            // The toast fires only when result is null and error is set; a null result with no
            // error gives no message and still falls through to an empty page.
            if (null == result.result) {
                result.error?.let { Error ->
                    NativeToast.show(
                        Error.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
            result
        }  catch (e: Exception) {
            // Subtypes are matched before the else branch. Cancellation must be rethrown so a
            // cancelled coroutine stops rather than being reported as a failed request.
            val errorResult: ResponseResult<BackgroundMusicPageResult> = when (e) {
                // 1. 连接超时异常
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }
                // 2. Ktor 的 HttpRequestTimeoutException
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }
                // 3. 客户端请求异常
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e.javaClass.name} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                is CancellationException -> throw e

                // 4. 通用异常处理
                else -> {
                    println("--- 异常:  ${e.message} ---\n--- 异常类型: ${e.javaClass.name} ---")
                    // The message falls back in order: the exception's own message, then its
                    // cause's, then a fixed text. For example, a null message with a cause reading
                    // "reset" shows "reset".
                    val errorMessage = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(errorMessage, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", errorMessage))
                }
            }
            errorResult
        }.result ?: BackgroundMusicPageResult(emptyList())
    }

    /**
     * Follows the same flow as fetchBackgroundMusicPage, including the error codes and the
     * fallback, but calls the tone-square method and decodes FindUserToneSquarePageResult.
     */
    suspend fun findUserToneSquarePage(
        page: FindUserToneSquarePageRequest
    ): FindUserToneSquarePageResult {
        val requestData = RequestData(
            params = page,
            method = "ToneJsonRpcApi.FindUserToneSquarePage"
        )
        val token: String? = null
        println("Token:$token")
        return try {
            // As above, the method name doubles as the request id.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            println("Request Data:$requestData")
            val httpClient = service.httpClient
            val response: HttpResponse = httpClient.post {
                url("https://openapi.rpc-service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            val result  = response.body<ResponseResult<FindUserToneSquarePageResult>>()
            println("Response Data:$result")
            // A null result with an error toasts the server message; the empty-list fallback then
            // still applies.
            if (null == result.result) {
                result.error?.let { Error ->
                    NativeToast.show(
                        Error.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
            result
        }  catch (e: Exception) {
            // Cancellation is rethrown here too, so this branch never swallows a coroutine cancel.
            val errorResult: ResponseResult<FindUserToneSquarePageResult> = when (e) {
                // 1. 连接超时异常
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }
                // 2. Ktor 的 HttpRequestTimeoutException
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }
                // 3. 客户端请求异常
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e.javaClass.name} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                is CancellationException -> throw e

                // 4. 通用异常处理
                else -> {
                    println("--- 异常:  ${e.message} ---\n--- 异常类型: ${e.javaClass.name} ---")
                    // Uses the same three-step message fallback as the other method, with error
                    // code -4.
                    val errorMessage = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(errorMessage, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", errorMessage))
                }
            }
            errorResult
        }.result ?:  FindUserToneSquarePageResult(emptyList())
    }
}
