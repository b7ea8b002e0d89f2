package app.rpc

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
 * Each call sends a JSON-RPC 2.0 request to the same endpoint. Failures are shown to the user as a
 * centred short toast and reported to the caller as null.
 */
class JsonRpcApi(val session: TtsApiClient) {

    /**
     * 删除用户账户
     * @param verifyCode 验证码
     */
    suspend fun deleteAccount(verifyCode: String): String? {
        val requestData = RequestData(
            method = "MyJsonRpcApi.DeleteAccount",
            params = mapOf(
                "verifyCode" to verifyCode,
            )
        )

        val token = session.getAccessToken()
        // Prints *** when a token exists and null when it does not, so the token value never
        // reaches the log.
        println("Token:${token?.let { "***" }}")
        return try {
            // The JSON-RPC id reuses the method name, so every call to the same method carries the
            // same id.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // With no token, requestData.token is left unassigned here.
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            val responseData: ResponseResult<String> = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body()
            println("Response Data:$responseData")
            //弹Toast
            if (responseData.result == null){
                responseData.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // This return leaves the function directly, so the trailing .result below only applies
            // to the catch branch. A null result is returned as is.
            return responseData.result
        } catch (e: Exception) {
            val responseData: ResponseResult<String>
            // 明确处理不同类型的异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    //弹Toast
                     NativeToast.show(
                         text = "连接超时，无法建立连接",
                         duration = ToastDuration.SHORT,
                         position = ToastGravity.CENTER
                     )
                     responseData = ResponseResult("-1",null,Error("-1","连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    //弹Toast
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-2","请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    //弹Toast
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // ClientRequestException is the Ktor exception for 4xx responses. Its body is
                    // not parsed, so a server error message is not shown.
                    responseData = ResponseResult("-1",null,Error("-3","客户端请求异常"))
                }

                // 所有其他异常作为通用错误处理
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class} ---")
                    // The message falls back to the class's simple name, which is null for
                    // anonymous classes, so a fixed text is the last fallback.
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    //弹Toast
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-4",errorMessage))
                }
            }
            // The result slot of each fallback is null, so every caught exception makes the
            // function return null. The Error codes -1 to -4 only tell the branches apart in the
            // log and are not returned to the caller.
            responseData
        }.result
    }

    /**
     * 删除用户作品
     */
    suspend fun deleteMyWorks(workId:String): Boolean?{
        val requestData = RequestData(
            method = "MyJsonRpcApi.DeleteMyWorks",
            params = mapOf(
                "workId" to workId
            )
        )
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        return try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            val responseData: ResponseResult<Boolean> = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body()
            println("Response Data:$responseData")
            //弹Toast
            if (responseData.result == null){
                responseData.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // Returns directly. A null here means the server sent no result, not that the deletion
            // was refused.
            return responseData.result
        } catch (e: Exception) {
            // Same contract as deleteAccount: every caught failure becomes a null return, with a
            // toast already shown.
            val responseData: ResponseResult<Boolean>
            // 明确处理不同类型的异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    //弹Toast
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-1","连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    //弹Toast
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-2","请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    //弹Toast
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-3","客户端请求异常"))
                }

                // 所有其他异常作为通用错误处理
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class} ---")
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    //弹Toast
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-4",errorMessage))
                }
            }
            responseData
        }.result
    }
}
