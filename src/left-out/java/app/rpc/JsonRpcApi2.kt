package app.rpc

import com.dalmeren.phantombox.data.api.UserInfoParams
import com.dalmeren.phantombox.model.Error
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
import network.TtsApiClient

/**
 * Sends JSON-RPC 2.0 calls through the session's HTTP client and token. Each call turns failures
 * into a toast and a null return instead of throwing.
 */
class JsonRpcApi2(val session: TtsApiClient) {

    /**
     * Returns the server's Boolean for userId, or null on any failure or error reply; the request
     * shape matches changeTeenagerPassword.
     */
    suspend fun fetchBlackMember(userId: String): Boolean? {
        val method = "UserJsonRpcApi.BlackMember"
        val paramsObject = UserInfoParams(userId)
        val requestData = RequestData(
            params = paramsObject, method = method
        )
        // 令牌获取失败时异常不在此处处理
        val token = session.getAccessToken()
        // Prints only "****" when a token exists, or "null" when it does not, so the token value
        // itself never reaches this log line.
        println("Token:${token?.let { "****" }}")
        // The try block evaluates to a ResponseResult and only its result leaves this method, so a
        // transport failure and a server error reply both reach the caller as null. The error
        // codes built below never reach the caller.
        return try {
            requestData.apply {
                // The id is the method name rather than a counter, so every call of this method
                // sends the same id.
                id = method
                jsonrpc = "2.0"
                // A null token leaves the field at its RequestData default instead of overwriting
                // it.
                if (token != null) this.token = token
            }
            println("Request Data:$requestData")
            val response = session.httpClient.post {
                method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<Boolean>>()
            println("Response Data:$response")
            // A null result with no error object shows no toast and still returns null.
            if (response.result == null) {
                response.error?.let { err ->
                    NativeToast.show(
                        text = err.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                }
            }
            response
        } catch (e: Exception) {
            // Codes -1 to -4 tell apart connect timeout, request timeout, client request error and
            // anything else; only the toast shows them to the user.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException    -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-3", message = "客户端请求异常")
                    )
                }

                else                         -> {
                    // 对于其他未知异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Falls back to the cause's message, then a fixed text, so the toast never
                    // gets a null message.
                    val msg = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        text = msg, duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-4", message = msg)
                    )
                }
            }
        }.result
    }


    /**
     * 修改青少年密码。
     *
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     * @return 服务器返回的结果，失败时为 null
     */
    suspend fun changeTeenagerPassword(newPassword: String, oldPassword: String): String? {
        val method = "TeenagerJsonRpcApi.ChangeTeenagerPassword"
        // The map keys are the field names the server reads, so renaming them changes the request.
        val paramsObject = mapOf("newPassword" to newPassword, "oldPassword" to oldPassword)
        // 构建完整的请求体
        val requestData: RequestData<Map<String, String>> = RequestData(
            params = paramsObject,
            method = method
        )
        // 令牌获取失败时异常不在此处处理
        val token = session.getAccessToken()
        println("Token:${token?.let { "****" }}")
        // Same request, logging and error mapping as fetchBlackMember, with a String result.
        return try {
            requestData.apply {
                id = method
                jsonrpc = "2.0"
                if (token != null) this.token = token
            }
            println("Request Data:$requestData")
            val response = session.httpClient.post {
                method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")
            if (response.result == null) {
                response.error?.let { err ->
                    NativeToast.show(
                        text = err.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            response
        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is ClientRequestException    -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else                         -> {
                    // 对于其他未知异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Falls back to the cause's message, then a fixed text, so the toast never
                    // gets a null message.
                    val msg = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        text = msg,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
        }.result
    }

}
