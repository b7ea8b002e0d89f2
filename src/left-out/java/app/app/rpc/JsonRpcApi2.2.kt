package app.rpc

import com.dalmeren.phantombox.data.api.TeenagerModeParams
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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient

/**
 * Wraps two teenager-mode JSON-RPC calls that share the client and access token of the given
 * TtsApiClient.
 */
class JsonRpcApi2(val session: TtsApiClient) {
    // 青少年模式
    suspend fun enableTeenagerMode(password: String, on: Boolean): String? {
        val requestData = RequestData(
            params = TeenagerModeParams(password, on),
            method = "TeenagerJsonRpcApi.EnableTeenagerMode"
        )
        val token = session.getAccessToken()
        // Only masks the token: it prints "***" when one exists and "null" otherwise.
        println("Token:${token?.let { "***" }}")
        val result = try {
            // The id is the method name, so every call of this method sends the same id.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // Without a token the request is still sent, just with no token field set.
            if (token != null) {
                requestData.token = token
            }
            val requestUrl = "https://jsonrpc.example/JsonRpc"
            println("Request Data:${requestData.method}")
            // If the reply cannot be decoded as ResponseResult<String>, the exception goes to the
            // else branch and becomes code -4.
            session.httpClient.post(requestUrl) {
                contentType(ContentType.Application.Json)
                setBody(requestData) // 注意：需确保参数能被序列化
            }.body<ResponseResult<String>>().also {
                println("Response Data:${it}")
            }.apply {
                // A server error shows a toast only when result is null. A reply that has both a
                // result and an error returns the result silently.
                if (this.result == null) {
                    error?.let { e -> NativeToast.show(e.message, ToastDuration.SHORT, ToastGravity.CENTER) }
                }
            }
        } catch (e: Exception) {
            // Every failure becomes a ResponseResult whose result is null. The codes -1 to -4 only
            // tell the branches apart.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    // Ktor throws this for 4xx responses when response validation is on.
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---").also {
                        NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                    ResponseResult<String>("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    "--- 异常:  ${e.message} ---".let { message ->
                        println(message)
                        println("--- 异常类型: ${e::class.simpleName} ---")
                    }
                    (e.message ?: e.cause?.message ?: "未知错误").also {
                        NativeToast.show(it, ToastDuration.SHORT, ToastGravity.CENTER)
                    }.let {
                        ResponseResult<String>("-1", null, Error("-4", it))
                    }
                }
            }
        }
        // Returns null on any failure or server error, so callers cannot tell these cases apart.
        return result.result
    }

    // 设置青少年模式密码
    suspend fun setTeenagerPassword(password: String): String? {
        // Sent as a plain map, so the only param key is "password".
        val requestData = RequestData(
            params = mapOf("password" to password),
            method = "TeenagerJsonRpcApi.SetTeenagerPassword"
        )
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        val result = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            val requestUrl = "https://jsonrpc.example/JsonRpc"
            println("Request Data:${requestData.method}")
            session.httpClient.post(requestUrl) {
                contentType(ContentType.Application.Json)
                setBody(requestData) // 注意：需确保参数能被序列化
            }.body<ResponseResult<String>>().also {
                println("Response Data:${it}")
            }.apply {
                if (this.result == null) {
                    error?.let { e -> NativeToast.show(e.message, ToastDuration.SHORT, ToastGravity.CENTER) }
                }
            }
        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---").also {
                        NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                    ResponseResult<String>("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    "--- 异常:  ${e.message} ---".let { message ->
                        println(message)
                        println("--- 异常类型: ${e::class.simpleName} ---")
                    }
                    (e.message ?: e.cause?.message ?: "未知错误").also {
                        NativeToast.show(it, ToastDuration.SHORT, ToastGravity.CENTER)
                    }.let {
                        ResponseResult<String>("-1", null, Error("-4", it))
                    }
                }
            }
        }
        return result.result
    }
}
