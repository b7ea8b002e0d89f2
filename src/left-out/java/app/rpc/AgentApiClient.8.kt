package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.UpdateSessionRequestParams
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
import io.ktor.http.contentType
import network.TtsApiClient

/**
 * Sends session-update JSON-RPC calls through the shared client and access token of TtsApiClient.
 * Failures inside the request block show a toast and return false instead of throwing.
 */
class AgentApiClient(val service: TtsApiClient){

    /**
     * 更新会话的 NeedUpdatePrompt 标志
     * @param sessionId 会话 ID
     * @return 是否更新成功
     */
    suspend fun updateSessionNeedUpdatePrompt(sessionId: String): Boolean {
        val params = UpdateSessionRequestParams(sessionId)
        val body = RequestData(params, method = "ChatJsonRpcApi.UpdateSessionNeedUpdatePrompt")
        // This is fetched before the try block, so an exception from getAccessToken propagates to
        // the caller instead of becoming a false result.
        val token = service.getAccessToken()
        // Only a placeholder is logged. It prints "***" when a token exists and "null" when it
        // does not.
        println("Token:${token?.let { "***" }}")
        // 2. 将 method 赋值给 id 字段
        try {
            // The id echoes the method name, so every call of this method carries the same id.
            body.id = body.method
            body.jsonrpc = "2.0"
            // Without a token the field is left as RequestData sets it.
            token?.let {
                body.token = it
            }
            println("Request Data:$body")
            val response = service.httpClient.post {
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(body = body)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")

            // 3. 处理错误情况（非异常）
            if (response.result == null) {
                // When the result is null and no error object comes back, no toast is shown and
                // the method simply returns false.
                response.error?.let { error ->
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = error.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                }
            }

            // Only the exact string "OK" counts as success. Any other result, or null, returns
            // false.
            return response.result == "OK"

        } catch (e: Exception) {
            // 捕获异常并构造错误结果
            val arr = when (e) {
                is ClientRequestException -> {
                    // 处理HTTP错误响应（4xx）
                    println("--- 客户端请求异常 ---")
                    val exceptionText = e.toString()
                    println("--- ${exceptionText} ---")

                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )

                    // The codes -1 to -4 separate the failure kinds (connect timeout, request
                    // timeout, client error, other). They are built locally with id "-1" and never
                    // come from the server.
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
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
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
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

                else -> {
                    // 处理其他异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e} ---")
                    // Falls back to the exception's string form when it has no message, so the
                    // toast text is never null.
                    val exceptionText = e.message ?: e.toString() ?: "未知错误"
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = exceptionText,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-4",
                            message = exceptionText
                        )
                    )
                }
            }
            // Every branch above sets result to null, so any caught exception makes this return
            // false.
            return arr.result == "OK"
        }
    }

    /**
     * 使用最新的角色预设更新会话
     * @param sessionId 会话 ID
     * @return 是否更新成功
     */
    suspend fun updateSessionWithLatestCharacterPreset(sessionId: String): Boolean {
        // This follows the same flow as updateSessionNeedUpdatePrompt and differs only in the RPC
        // method name. Changes to request building or error handling need to be made in both.
        val params = UpdateSessionRequestParams(sessionId)
        val body = RequestData(params, method = "ChatJsonRpcApi.UpdateSessionWithLatestCharacterPreset")
        // As above, an exception from getAccessToken is not caught here.
        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")
        // 2. 将 method 赋值给 id 字段
        try {
            // The id echoes the method name, so repeated calls share the same id.
            body.id = body.method
            body.jsonrpc = "2.0"
            token?.let {
                body.token = it
            }
            println("Request Data:$body")
            val response = service.httpClient.post {
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(body = body)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")

            // 3. 处理错误情况（非异常）
            if (response.result == null) {
                response.error?.let { error ->
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = error.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                }
            }

            // Success again requires the exact result "OK".
            return response.result == "OK"

        } catch (e: Exception) {
            // 捕获异常并构造错误结果
            val arr = when (e) {
                is ClientRequestException -> {
                    // 处理HTTP错误响应（4xx）
                    println("--- 客户端请求异常 ---")
                    val exceptionText = e.toString()
                    println("--- ${exceptionText} ---")

                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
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

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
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
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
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

                else -> {
                    // 处理其他异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e} ---")
                    // Uses the exception's string form when the message is null.
                    val exceptionText = e.message ?: e.toString() ?: "未知错误"
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = exceptionText,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-4",
                            message = exceptionText
                        )
                    )
                }
            }
            // The result is always null on this path, so any caught exception returns false.
            return arr.result == "OK"
        }
    }
}
