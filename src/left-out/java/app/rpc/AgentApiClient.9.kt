package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.UserUpdateRequestParams
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient

class AgentApiClient(val service: TtsApiClient) {
    /**
     * Inline with reified T so the request body is serialized with its concrete params type.
     * Returns true only when the server's result is true; every failure path yields false.
     */
    suspend inline fun <reified T> callMethod(method: String, params: T): Boolean {
        val requestData: RequestData<T> =
            RequestData(method = method, params = params)
        var responseResult: ResponseResult<Boolean>
        val token: String? = service.getAccessToken()
        // Only whether a token exists is logged, never its value.
        println("Token:${if (token != null) "<redacted>" else null}")
        responseResult = try {
            // The method name doubles as the JSON-RPC id.
            requestData.id = method
            requestData.jsonrpc = "2.0"
            // Without a token, the request goes out with the token field left unset.
            if (token != null) {
                requestData.token = token;
            }
            println("Request Data:${requestData}")

            val response: HttpResponse = service.httpClient.post("https://openapi.rpc-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            val result: ResponseResult<Boolean> = response.body()
            println("Response Data:${result}")
            // A server error is toasted only when result is null; an error sent alongside a
            // non-null result is neither shown nor acted on.
            if (result.result == null) {
                result?.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            result
        } catch (e: Exception) {
            // Each failure becomes a synthetic response with id "-1" and a local error code: -1
            // connect timeout, -2 request timeout, -3 client request error, -4 anything else.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-1", "连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-2", "请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    // Ktor raises ClientRequestException for 4xx responses.
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-3", "客户端请求异常"))
                }
                else -> {
                    println("--- 异常:  ${e.message} ---" )
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // simpleName is null for anonymous classes, hence the final fixed text.
                    val errorMessage = e.message
                        ?: e::class.simpleName
                        ?: "未知错误"
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-4", errorMessage))
                }
            }
        }
        // A null result, whether from a server error or a local failure, becomes false, so callers
        // can't tell a rejection from a network failure.
        return responseResult.result ?: false
    }

    // Saves the member's base info over JSON-RPC; any failure is shown as a toast and yields false.
    suspend fun saveMemberInfo(params: UserUpdateRequestParams): Boolean {
        // Same flow as callMethod with the method name fixed; keep the two in step when changing
        // either.
        val requestData: RequestData<UserUpdateRequestParams> = RequestData(method = "UserJsonRpcApi.SaveMemberBaseInfo", params = params)
        var responseResult: ResponseResult<Boolean>
        val token: String? = service.getAccessToken()
        println("Token:${if (token != null) "<redacted>" else null}")
        responseResult = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token;
            }
            println("Request Data:${requestData}")

            val response: HttpResponse = service.httpClient.post("https://openapi.rpc-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            val result: ResponseResult<Boolean> = response.body()
            println("Response Data:${result}")
            // As in callMethod, an error is only surfaced when result is null.
            if (result.result == null) {
                result?.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            result
        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // Error codes match callMethod's: -1 connect timeout, -2 request timeout, -3
                    // client request error, -4 other.
                    ResponseResult(result = null, id = "-1", error = Error("-1", "连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-2", "请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-3", "客户端请求异常"))
                }
                else -> {
                    println("--- 异常:  ${e.message} ---" )
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val errorMessage = e.message
                        ?: e::class.simpleName
                        ?: "未知错误"
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-4", errorMessage))
                }
            }
        }
        // Server rejection and network failure both end up as false here.
        return responseResult.result ?: false
    }
}
