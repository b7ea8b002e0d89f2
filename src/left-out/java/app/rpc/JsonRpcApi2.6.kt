package app.rpc

import com.dalmeren.phantombox.data.api.UserInfoParams
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.MyUserInfo
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.TeenagerModeStatus
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.instanceOf
import network.TtsApiClient

/**
 * Wraps TtsApiClient. Each call posts one JSON-RPC 2.0 request to the same endpoint and returns
 * only the result, or null. Failures are shown to the user as a toast instead of being thrown.
 */
class JsonRpcApi2(
    val session: TtsApiClient,


    ) {
    /**
     * 获取当前用户未成年人模式开启状态
     */
    suspend fun getTeenagerModeStatus(): TeenagerModeStatus? {
        val rpcTag = "TeenagerJsonRpcApi.GetTeenagerModeStatus"
        val rpcRequest = RequestData<Unit>(
            descriptor = rpcTag
        )

        val token = session.getAccessToken()
        // Only "***" is printed when a token exists, so the token itself never reaches the log.
        // Without a token this prints "Token:null".
        println("Token:" + token?.let { "***" })
        return try {
            // The id is copied from the request's method value rather than a counter, so repeated
            // calls of the same method send the same id.
            rpcRequest.id = rpcRequest.method
            rpcRequest.jsonrpc = "2.0"
            // 只有当 token 不为 null 时才设置
            token?.let {
                // Without a token the request is still sent, just with no token set.
                rpcRequest.token = it
            }

            println("Request Data:" + rpcRequest)


            // 发送请求，自动处理序列化/反序列化。
            val rpcResponse: ResponseResult<TeenagerModeStatus> =
                this.session.httpClient.post("https://openapi.service.example/JsonRpc") {
                    contentType(ContentType.Application.Json)
                    setBody(rpcRequest)
                }.body()

            println("Response Data:" + rpcResponse)

            // A null result with a null error shows no toast, and the caller still gets null.
            if (rpcResponse.result == null) {
                // 处理json-rpc返回值中的错误信息
                if (rpcResponse.error != null) {
                    NativeToast.show(
                        rpcResponse.error.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
            rpcResponse
        } catch (e: Exception) {

            var errMsg = ""
            // Every exception is turned into a ResponseResult with id "-1" and its own error code
            // (-1 connect timeout, -2 request timeout, -3 client request, -4 anything else). Only
            // result is returned, and it is always null here, so the caller cannot tell these
            // codes apart from a server-side error.
            val rpcResponse = when (e) {
                // 1. 捕获连接超时 (ConnectTimeoutException)
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    errMsg = "连接超时，无法建立连接"
                    NativeToast.show(errMsg,  ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<TeenagerModeStatus>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = errMsg)
                    )
                }
                // 2. 捕获请求超时 (HttpRequestTimeoutException)
                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    errMsg = "请求超时，无法建立连接"
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = errMsg)
                    )
                }
                // 3. 捕获客户端请求异常 (ClientRequestException)
                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    errMsg = "客户端请求异常"
                    println("--- $e ---")
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = errMsg)
                    )
                }
                // 4. 捕获其他通用异常
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println(
                        "--- 异常类型: ${
                            e.instanceOf(
                                e::class
                            )
                        } ---"
                    )
                    // The message falls back from the exception message to the class name to a
                    // fixed text, so the toast always has text.
                    errMsg = e.message ?: e::class.simpleName ?: "未知错误"

                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errMsg)
                    )
                }
            }

            rpcResponse;
        }?.result
    }

    /**
     * 获取成员信息
     * @param userInfoId 用户ID
     * @return 用户信息
     */
    suspend fun getMemberInfo(userInfoId: String): MyUserInfo? {
        val rpcTag = "UserJsonRpcApi.GetMemberInfo"
        // The user id is sent as the params of the call. Token handling, error codes and toasts
        // follow the same rules as getTeenagerModeStatus.
        val rpcRequest = RequestData<UserInfoParams>(
            params = UserInfoParams(userInfoId),
            descriptor = rpcTag
        )

        val token = session.getAccessToken()
        println("Token:" + token?.let { "***" })
        return try {
            // The id again equals the method value, so every call to this method carries the same
            // id.
            rpcRequest.id = rpcRequest.method
            rpcRequest.jsonrpc = "2.0"
            // 只有当 token 不为 null 时才设置
            token?.let {
                rpcRequest.token = it
            }

            println("Request Data:" + rpcRequest)


            // 发送请求，自动处理序列化/反序列化。
            val rpcResponse: ResponseResult<MyUserInfo> =
                this.session.httpClient.post("https://openapi.service.example/JsonRpc") {
                    contentType(ContentType.Application.Json)
                    setBody(rpcRequest)
                }.body()

            println("Response Data:" + rpcResponse)

            // With no result and no error, null is returned and no toast is shown.
            if (rpcResponse.result == null) {
                // 处理json-rpc返回值中的错误信息
                if (rpcResponse.error != null) {
                    NativeToast.show(
                        rpcResponse.error.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
            rpcResponse
        } catch (e: Exception) {

            var errMsg = ""
            val rpcResponse = when (e) {
                // 1. 捕获连接超时 (ConnectTimeoutException)
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    errMsg = "连接超时，无法建立连接"
                    NativeToast.show(errMsg,  ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<MyUserInfo>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = errMsg)
                    )
                }
                // 2. 捕获请求超时 (HttpRequestTimeoutException)
                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    errMsg = "请求超时，无法建立连接"
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = errMsg)
                    )
                }
                // 3. 捕获客户端请求异常 (ClientRequestException)
                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    errMsg = "客户端请求异常"
                    println("--- $e ---")
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = errMsg)
                    )
                }
                // 4. 捕获其他通用异常
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println(
                        "--- 异常类型: ${
                            e.instanceOf(
                                e::class
                            )
                        } ---"
                    )
                    errMsg = e.message ?: e::class.simpleName ?: "未知错误"

                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errMsg)
                    )
                }
            }

            rpcResponse;
        }?.result
    }
}
