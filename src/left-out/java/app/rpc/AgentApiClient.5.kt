package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.GetRemainingTimesRequest
import com.dalmeren.phantombox.model.LikePreferences
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import network.TtsApiClient

// JSON-RPC calls that fetch the like preferences and the remaining usage times,
// with their error handling.
class AgentApiClient(private val service: TtsApiClient) {

    /**
     * Every failure path ends in an empty list, so callers cannot tell a failed call from an
     * account with no preferences; the error reaches the user only through the toast.
     */
    suspend fun findLikePreferencesList(): List<LikePreferences> {
        val requestData = RequestData<Unit>(
            params = null,
            method = "ProductJsonRpcApi.FindLikePreferencesList",
        )
        val authInfo = service.getAccessToken()
        // Only whether a token exists is logged, never its value.
        println("Token:${if (authInfo != null) "***" else null}")
        // The id is set to the method name, so each response can be matched to the call that made
        // it.
        return try {
            // 设置请求 ID
            requestData.id = requestData.method
            // 设置 JSON-RPC 版本
            requestData.jsonrpc = "2.0"
            // 设置 Token
            if (authInfo != null) {
                // Without a token the request still goes out, and the token field keeps whatever
                // RequestData holds by default.
                requestData.token = authInfo
            }
            println("Request Data:$requestData")
            val response: HttpResponse = service.httpClient.preparePost {
                method = HttpMethod.Post
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            val responseBody: ResponseResult<List<LikePreferences>> = response.body()
            println("Response Data:$responseBody")
            // The toast appears only when there is no result and the server sent an error; if both
            // are present, the result wins and nothing is shown.
            if (responseBody.result == null) {
                if (responseBody.error != null) {
                    NativeToast.show(responseBody.error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            responseBody

        } catch (e: Exception) {
            // Each branch builds a failure result with a null result, so the shared fallback after
            // the try applies to every exception.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    // Local error codes: -1 connect timeout, -2 request timeout, -3 client request
                    // exception, -4 anything else.
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    NativeToast.show(e.message ?: e::class.simpleName ?: "未知错误", ToastDuration.SHORT, ToastGravity.CENTER)
                    // The message falls back to the exception class name, then to a fixed text, so
                    // the toast is never empty.
                    ResponseResult("-1", null, Error("-4", e.message ?: e::class.simpleName ?: "未知错误"))
                }
            }


        }.result ?: listOf()
    }

    /**
     * Returns 0 when the call fails or the result is null, the same as having no uses left.
     */
    suspend fun getRemainingTimes(tag: String): Int {
        val requestData = RequestData(
            params = GetRemainingTimesRequest(
                rightsTag = tag
            ),
            method = "RightsJsonRpcApi.GetMemberRights",
        )
        val authInfo = service.getAccessToken()
        println("Token:${if (authInfo != null) "***" else null}")
        return try {
            // 设置请求 ID
            requestData.id = requestData.method
            // 设置 JSON-RPC 版本
            requestData.jsonrpc = "2.0"
            // 设置 Token
            if (authInfo != null) {
                requestData.token = authInfo
            }
            println("Request Data:$requestData")
            val response: HttpResponse = service.httpClient.preparePost {
                method = HttpMethod.Post
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            val responseBody: ResponseResult<Int> = response.body()
            println("Response Data:$responseBody")
            // The same rule applies here: a toast is shown only for an error with no result.
            if (responseBody.result == null) {
                if (responseBody.error != null) {
                    NativeToast.show(responseBody.error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            responseBody

        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    NativeToast.show(e.message ?: e::class.simpleName ?: "未知错误", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", e.message ?: e::class.simpleName ?: "未知错误"))
                }
            }


        }.result ?: 0
    }
}
