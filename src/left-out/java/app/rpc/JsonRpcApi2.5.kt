package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.model.ProtocolResult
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
 * Every call builds a JSON-RPC 2.0 request, adds the access token when there is one, posts it and
 * returns only the result field. Failures are shown as a toast and turned into null, so nothing is
 * thrown to the caller.
 */
class JsonRpcApi2(private val session: TtsApiClient) {

    /**
     * 查询喜欢偏好列表
     */
    suspend fun findLikePreferencesList(): List<InterestPreference>? {
        // Left unassigned here, because the try branch and every branch of the when below assign
        // it. The else branch is what makes that complete.
        var result: ResponseResult<List<InterestPreference>>
        val requestData = RequestData(method = "ProductJsonRpcApi.FindLikePreferencesList")
        // 自定义信息，上传认证Token
        // 这里如果没有携带 requestData.token 就表示是匿名请求
        val token = session.getAccessToken()
        // Only whether a token exists is logged, never its value. Without one this prints
        // "Token:null".
        println("Token:" + (if (token != null) "***" else null))
        try {
            // The id reuses the method name. The response is read from this same call, so the id
            // is not used to match replies.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            println("Request Data:$requestData")
            // Without a token the request goes out anonymously.
            if (token != null) {
                requestData.token = token
            }

            result = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<List<InterestPreference>>>()

            println("Response Data:$result")

            // A null result with no error object shows no toast and still returns null.
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
        } catch (e: Exception) {
            // 处理连接异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val msg = "连接超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // Local codes are -1 for connect timeout, -2 for request timeout, -3 for a
                    // client error and -4 for anything else. jsonrpc "-1" marks a response built
                    // here, not by the server.
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-1", message = msg)
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val msg = "请求超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-2", message = msg)
                    )
                }

                is ClientRequestException -> {
                    // Ktor raises this for 4xx responses when the client validates status codes.
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    val msg = "客户端请求异常"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-3", message = msg)
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // 获取异常信息
                    val error = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        error.toString(),
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-4", message = error)
                    )
                }
            }
        }
        // Null means the call failed or the server sent no result. An empty list means the server
        // returned none.
        return result.result
    }

    /**
     * 根据系统文档类型查询
     * @param documentType 文档类型
     */
    suspend fun getSystemArticleByState(documentType: String): ProtocolResult? {
        // Assigned on every path, as in findLikePreferencesList.
        var result: ResponseResult<ProtocolResult>
        // 准备请求参数
        val params = mapOf(
            "type" to documentType
        )
        // 创建请求参数
        val requestData = RequestData(
            method = "OperationsJsonRpcApi.GetSystemArticleByState",
            params = params
        )
        // 自定义信息，上传认证Token
        // 这里如果没有携带 requestData.token 就表示是匿名请求
        val token = session.getAccessToken()
        println("Token:" + (if (token != null) "***" else null))
        try {
            // The id is the method name here too.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            println("Request Data:$requestData")
            if (token != null) {
                requestData.token = token
            }

            result = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<ProtocolResult>>()

            println("Response Data:$result")

            // The server error is shown only when there is no result. A null result without an
            // error stays silent.
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
        } catch (e: Exception) {
            // 处理连接异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val msg = "连接超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-1", message = msg)
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val msg = "请求超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-2", message = msg)
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    val msg = "客户端请求异常"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-3", message = msg)
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // 获取异常信息
                    val error = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        error.toString(),
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        jsonrpc = "-1",
                        result = null,
                        error = Error(code = "-4", message = error)
                    )
                }
            }
        }
        // Null here covers both a failed call and a missing article.
        return result.result
    }
}
