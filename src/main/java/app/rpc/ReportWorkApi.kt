/*
 * Sends a work report to a JSON-RPC endpoint and reduces the reply to a Boolean. reportWork wraps
 * its arguments in ReportWorkParams and puts them in a RequestData envelope along with the access
 * token from the shared TtsApiClient. It posts that as JSON and decodes a ResponseResult whose
 * result is a string. A server error object or an exception thrown while sending or decoding is
 * turned into a result with a null value, and a caught exception is also shown to the user as a
 * toast, so callers see false; coroutine cancellation is the one failure passed on.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.ReportWorkParams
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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no state of its own: the token and the HTTP client both come from the injected service,
 * and the token is fetched again on each call.
 */
class ReportWorkApi (private val service: TtsApiClient) {

    /**
     * Returns true only when the server's result is exactly the string "OK". An error reply, a
     * null result, any other string or a caught exception all give false.
     */
    suspend fun reportWork(
        taskID: String,
        category: String,
        note: String,
        imageIDs: List<String>
    ): Boolean {
        // 参数 ：
        // taskID:任务ID
        // note:消息
        // imageIDs:图片id列表
        val params = ReportWorkParams(
            workId = taskID,
            category = category,
            description = note,
            imgIds = imageIDs
        )
        // The method name picks the remote operation and is also reused as the request id below.
        val requestData = RequestData(
            method = "OperationsJsonRpcApi.ReportWork",
            params = params
        )
        var token: String? = null
        token = service.getAccessToken()
        // Logs a mask in place of the token value: "***" when a token came back and "null" when
        // none did.
        println("Token:${token?.let { "***" }}")
        //  获取token
        val result = try {
            // The id echoes the method name rather than a counter, so every report call sends the
            // same id.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // With no token the field keeps whatever RequestData sets by default, and the request
            // is still sent.
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            val client = service.httpClient
            val httpStatement = client.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            val httpResponse = httpStatement.body<ResponseResult<String>>()
            println("Response Data:$httpResponse")
            // A null result counts as failure. The server's error message is toasted here if there
            // is one, and the response is still returned so that the final comparison yields
            // false.
            if (httpResponse?.result == null) {
                // 提示错误信息
                httpResponse?.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            httpResponse
        } catch (e: Exception) {
            // Known exceptions map to fixed error codes: -1 for a connect timeout, -2 for a
            // request timeout, -3 for a client request exception, and -4 for anything else, each
            // with id "-1" and a null result. Cancellation is rethrown instead, so a cancelled
            // coroutine stops rather than reporting a failure.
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
                    // Also catches failures while decoding the response body. The message falls
                    // back from the exception's message to its cause's text, then to the fixed
                    // unknown-error text, in both the toast and the stored error.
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
        // For example, a reply with result "OK" gives true, while a reply with result "DONE" or
        // any synthetic error result gives false.
        return result?.result == "OK" ?: false
    }
}
