package app.rpc

import com.dalmeren.phantombox.data.api.UserInfoParams
import com.dalmeren.phantombox.model.ChangePhoneParams
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import network.TtsApiClient

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Suspend JSON-RPC requests that change a phone number and cancel a blocked member,
// with their error handling.
class JsonRpcApi2(val session: TtsApiClient) {

    // JSON-RPC 端点
    private val url = "https://openapi.service.example/JsonRpc"

    
    /**
     * 修改手机
     */
    suspend fun changePhone(params: ChangePhoneParams): String? {
        // 创建请求实体类
        val jsonRpcObject: RequestData<ChangePhoneParams> =
            RequestData<ChangePhoneParams>(params = params, method = "MyJsonRpcApi.ChangePhone")

        // 获取本地token
        var token: String? = session.getAccessToken()
        // Only whether a token exists is logged, never its value.
        println("Token:" + (if (token == null) "null" else "***"))

        // 网络请求返回值
        var response: ResponseResult<String>

        try {
            // The method name doubles as the JSON-RPC id, so every ChangePhone call sends the same
            // id and replies are not told apart by id.
            jsonRpcObject.id = jsonRpcObject.method
            jsonRpcObject.jsonrpc = "2.0"
            // The token is attached only when one is stored; with no token the request still goes
            // out.
            token?.let { jsonRpcObject.token = it }

            println("Request Data:" + jsonRpcObject)

            // 网络请求
            response = session.httpClient.post(urlString = url ) {
                contentType(type = ContentType.Application.Json)
                setBody(body = jsonRpcObject)
            }.body<ResponseResult<String>>()

            println("Response Data:" + response.toString())

            // A reply with neither result nor error shows no toast and still returns null.
            if (response.result == null) {
                response.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }

        // 处理各种异常
        } catch (e: Exception) {
            // Each failure is turned into a local response with id "-1" and its own error code: -1
            // connect timeout, -2 request timeout, -3 client request error, -4 anything else.
            if (e is ConnectTimeoutException) {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-1", "连接超时，无法建立连接"))
            } else if (e is HttpRequestTimeoutException) {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-2", "请求超时，无法建立连接"))
            } else if (e is ClientRequestException) {
                // ClientRequestException carries a 4xx response, so this branch covers rejected
                // requests rather than network failures.
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-3", "客户端请求异常"))
            } else {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                println("--- 异常详情: ${e.stackTraceToString()} --- ")
                // The toast shows the exception's string form, which includes its class name as
                // well as its message.
                val errMsg = e.toString() ?: e.message ?: "未知错误"
                NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-4", errMsg))
            }
        }


        // Callers see only the result; any failure comes back as null, and the error reaches the
        // user only through the toast.
        return response.result
    }


    /**
     * Returns null on failure or when the reply has no result, so null is not the same as false.
     */
    suspend fun cancelBlackMember(UserInfoId: String): Boolean? {
        // 创建请求实体类
        val jsonRpcObject: RequestData<UserInfoParams> =
            RequestData<UserInfoParams>(params = UserInfoParams(UserInfoId = UserInfoId), method = "UserJsonRpcApi.CancelBlackMember")

        // 获取本地token
        var token: String? = session.getAccessToken()
        println("Token:" + (if (token == null) "null" else "***"))

        // 网络请求返回值
        var response: ResponseResult<Boolean>

        try {
            // Same fixed id scheme as changePhone, using the CancelBlackMember method name.
            jsonRpcObject.id = jsonRpcObject.method
            jsonRpcObject.jsonrpc = "2.0"
            token?.let { jsonRpcObject.token = it }

            println("Request Data:" + jsonRpcObject)

            // 网络请求
            response = session.httpClient.post(urlString = url ) {
                contentType(type = ContentType.Application.Json)
                setBody(body = jsonRpcObject)
            }.body<ResponseResult<Boolean>>()

            println("Response Data:" + response.toString())

            if (response.result == null) {
                response.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }

        // 处理各种异常
        } catch (e: Exception) {
            if (e is ConnectTimeoutException) {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-1", "连接超时，无法建立连接"))
            } else if (e is HttpRequestTimeoutException) {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-2", "请求超时，无法建立连接"))
            } else if (e is ClientRequestException) {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-3", "客户端请求异常"))
            } else {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                println("--- 异常详情: ${e.stackTraceToString()} --- ")
                val errMsg = e.toString() ?: e.message ?: "未知错误"
                NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-4", errMsg))
            }
        }


        // Every error path above returns null here.
        return response.result
    }

}
