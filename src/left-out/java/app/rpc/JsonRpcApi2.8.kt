package app.rpc

import com.dalmeren.phantombox.model.EditMineParams
import com.dalmeren.phantombox.model.FeedbackParams
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient

/**
 * Wraps JSON-RPC calls that share one envelope and endpoint; each returns the server's result, or
 * null on any failure after showing a toast.
 */
class JsonRpcApi2(val session: TtsApiClient) {
    /**
     * 保存个人基本信息
     */
    suspend fun saveMemberBaseInfo(params: EditMineParams): Boolean? {
        val data = RequestData<EditMineParams>(params = params, method = "UserJsonRpcApi.SaveMemberBaseInfo")

        var response: ResponseResult<Boolean>
        // The token is read once, outside the try, so an exception from getAccessToken reaches the
        // caller instead of the handlers below.
        var token: String? = session.getAccessToken()
        // Only "***" or null is printed, so the token value stays out of the log.
        println("Token:${if (token != null) "***" else null}")
        try {
            // The id is the method name, so every call to the same method sends the same id.
            data.id = data.method
            data.jsonrpc = "2.0"
            // With no token, the token field keeps whatever RequestData gives it by default.
            token?.let {
                data.token = it
            }
            println("Request Data:$data")

            // 这里假设 httpClient 是你在 session 中管理的 HttpClient 实例
            response = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                // 使用 data class 直接作为请求体
                setBody(data)
            }.body()
            println("Response Data:$response")

            val error = response.error
            // A toast appears only when result is null and error is set; a null result with no
            // error returns null silently.
            if (response.result == null) {
                if (error != null) {
                    NativeToast.show(error.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            // Callers get null for both a server error and a missing result and cannot tell them
            // apart.
            return response.result
        } catch (e: Exception) {
            // The specific timeout and client cases must stay before else, which catches
            // everything else, including failures to decode the response body.
            when (e) {
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    // Codes -1 to -4 and id "-1" exist only on this path; the built response only
                    // supplies its result, which is always null here.
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- " + e + " ---")
                    NativeToast.show("客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e.printStackTrace()} ---")
                    // Falls back from message to localizedMessage to a fixed text, so the toast
                    // never shows an empty null.
                    val msg = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(msg, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
            // This path always returns null.
            return response.result
        }
    }

    /**
     * 保存留言反馈
     */
    suspend fun saveFeedback(params: FeedbackParams): Boolean? {
        // Same flow as saveMemberBaseInfo, differing only in params type and method name.
        val data = RequestData<FeedbackParams>(params = params, method = "OperationsJsonRpcApi.SaveFeedback")

        var response: ResponseResult<Boolean>
        var token: String? = session.getAccessToken()
        println("Token:${if (token != null) "***" else null}")
        try {
            data.id = data.method
            data.jsonrpc = "2.0"
            token?.let {
                data.token = it
            }
            println("Request Data:$data")

            // 这里假设 httpClient 是你在 session 中管理的 HttpClient 实例
            response = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                // 使用 data class 直接作为请求体
                setBody(data)
            }.body()
            println("Response Data:$response")

            val error = response.error
            if (response.result == null) {
                if (error != null) {
                    NativeToast.show(error.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            return response.result
        } catch (e: Exception) {
            when (e) {
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- " + e + " ---")
                    NativeToast.show("客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e.printStackTrace()} ---")
                    val msg = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(msg, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
            // This path always returns null.
            return response.result
        }
    }

}
