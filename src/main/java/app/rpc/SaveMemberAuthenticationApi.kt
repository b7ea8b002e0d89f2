/*
 * Saves a member's authentication data through the same JSON-RPC endpoint and returns the server's
 * Boolean verdict. saveMemberAuthentication takes params the caller has already built and wraps
 * them in a RequestData envelope with the service's access token. It posts that as JSON and
 * decodes a ResponseResult whose result is a Boolean. Server errors and caught exceptions both end
 * as a null result, which becomes false; the exceptions are toasted and given error codes -1 to
 * -4, while cancellation is rethrown.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SaveMemberAuthenticationParams
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Stateless apart from the injected service, which supplies the HTTP client and, on each call, a
 * fresh token.
 */
class SaveMemberAuthenticationApi(private val service: TtsApiClient) {
    /**
     * Unlike the report call, the caller builds the params, and the server's Boolean is returned
     * as is instead of being compared with a string.
     */
    suspend fun saveMemberAuthentication(
        params: SaveMemberAuthenticationParams
    ): Boolean {
        val requestData = RequestData(
            method = "UserJsonRpcApi.SaveMemberAuthentication",
            params = params
        )
        var token: String? = null
        token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")
        val result = try {
            // The id is the method name, so repeated saves all carry the same id.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            val client = service.httpClient
            val httpStatement = client.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            val httpResponse = httpStatement.body<ResponseResult<Boolean>>()
            println("Response Data:$httpResponse")
            // Only a null result triggers the toast, so a result of false from the server is
            // returned quietly without showing any message.
            if (httpResponse?.result == null) {
                // 提示错误信息
                httpResponse?.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            httpResponse
        } catch (e: Exception) {
            // A connect timeout, a request timeout, a client request exception and any other
            // exception map to codes -1, -2, -3 and -4. Each gets a toast and a result of null,
            // and a CancellationException is rethrown so the coroutine's cancellation is not
            // swallowed.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                is CancellationException -> throw e

                else -> {
                    // Covers anything else thrown inside the try, including a body that cannot be
                    // decoded as a Boolean result. The text falls back from the message to the
                    // cause, then to the unknown-error text.
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    NativeToast.show(e.message ?: e.cause?.toString() ?: "未知错误", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-4",
                            message = e.message ?: e.cause?.toString() ?: "未知错误"
                        )
                    )
                }
            }
        }
        // For example, true from the server gives true, false gives false, and a missing result,
        // an error reply or a caught exception gives false through the elvis default.
        return result?.result ?: false
    }

}
