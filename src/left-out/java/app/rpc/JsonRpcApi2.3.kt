package app.rpc

import network.TtsApiClient
import com.dalmeren.phantombox.data.api.UserInfoParams
import com.dalmeren.phantombox.model.BlackListResult
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.ListParams
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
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
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

// Sends JSON-RPC calls with the current access token and turns each reply or failure into a result.
class JsonRpcApi2(val session: TtsApiClient) {
    /**
     * This decodes the reply as ResponseResult<Boolean>. Failures are shown as toasts and yield
     * null instead of throwing.
     */
    suspend fun getUserInfo(id: String, method: String): Any? {
        val requestData = RequestData(UserInfoParams(id), method = method)
        val accessToken = session.getAccessToken()
        // This logs only "***" or "null", so the token itself never reaches the log.
        println("Token:" + accessToken?.let { "***" })
        val result: ResponseResult<*> = try {
            // The method name doubles as the request id, so every call to the same method carries
            // the same id.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // Without a stored token the request goes out with no token field set, and the server
            // decides whether to accept it.
            if (accessToken != null) {
                requestData.token = accessToken
            }
            println("Request Data:"+requestData)
            val response: HttpResponse = session.httpClient.preparePost {
                this.method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            // The reply's result is decoded as Boolean. A missing body fails the non-null cast and
            // is reported by the generic branch as code -4.
            val responseData = response.call.bodyNullable(
                TypeInfo(
                    ResponseResult::class,
                    typeOf<ResponseResult<Boolean>>()
                )
            ) as ResponseResult<*>
            println("Response Data:"+responseData)

            // A server error is shown only when no result came back. The reply is kept either way,
            // so the caller still gets null.
            if (responseData?.result == null) {
                responseData?.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                }
            }

            responseData
        } catch (e: Exception) {
            // Each failure kind shows a toast and maps to a fixed code: -1 connect timeout, -2
            // request timeout, -3 client request error, -4 anything else.
            var error: Error? = null
            when (e) {
                is ConnectTimeoutException -> {
                    // 连接超时，无法建立连接
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-1",  // 自定义错误代码
                        message = "连接超时，无法建立连接"
                    )
                }
                is HttpRequestTimeoutException -> {
                    // 请求超时，无法建立连接
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-2",  // 自定义错误代码
                        message = "请求超时，无法建立连接"
                    )
                }
                is ClientRequestException -> {
                    // 客户端请求异常，状态码不是200
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-3",  // 自定义错误代码
                        message = "客户端请求异常"
                    )
                }
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // The toast text falls back from the exception's message, to its cause's
                    // message, to a generic unknown-error text.
                    val tips = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        tips,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-4",  // 自定义错误代码
                        message = tips
                    )
                }
            }
            // This local reply is marked with jsonrpc "-1". Its result is always null, so the
            // caller sees null after the toast.
            ResponseResult(
                jsonrpc = "-1",
                id = null,
                result = null,
                error = error
            )
        }

        // Only the result payload is returned. It is null on every failure, and the error object
        // and its code never reach the caller.
        return result.result
    }

    /**
     * This follows the same flow as getUserInfo but decodes the result as BlackListResult. The
     * method name is fixed here.
     */
    suspend fun findBlackListByPage(requestParams: ListParams): Any? {
        val requestData = RequestData(requestParams, method = "UserJsonRpcApi.FindBlackListByPage")
        val accessToken = session.getAccessToken()
        println("Token:" + accessToken?.let { "***" })
        val result: ResponseResult<*> = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (accessToken != null) {
                requestData.token = accessToken
            }
            println("Request Data:"+requestData)
            val response: HttpResponse = session.httpClient.preparePost {
                method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            // The blacklist page is decoded with the same wrapper, so a missing body also ends up
            // as code -4.
            val responseData = response.call.bodyNullable(
                TypeInfo(
                    ResponseResult::class,
                    typeOf<ResponseResult<BlackListResult>>()
                )
            ) as ResponseResult<*>
            println("Response Data:"+responseData)

            if (responseData?.result == null) {
                responseData?.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                }
            }

            responseData
        } catch (e: Exception) {
            var error: Error? = null
            when (e) {
                is ConnectTimeoutException -> {
                    // 连接超时，无法建立连接
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-1",  // 自定义错误代码
                        message = "连接超时，无法建立连接"
                    )
                }

                is HttpRequestTimeoutException -> {
                    // 请求超时，无法建立连接
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-2",  // 自定义错误代码
                        message = "请求超时，无法建立连接"
                    )
                }

                is ClientRequestException -> {
                    // 客户端请求异常，状态码不是200
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-3",  // 自定义错误代码
                        message = "客户端请求异常"
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val tips = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        tips,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-4",  // 自定义错误代码
                        message = tips
                    )
                }
            }
            ResponseResult(
                jsonrpc = "-1",
                id = null,
                result = null,
                error = error
            )
        }

        return result.result
    }
}
