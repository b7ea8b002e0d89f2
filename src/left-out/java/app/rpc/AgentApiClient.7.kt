package app.rpc

import com.dalmeren.phantombox.model.AgentMessageRequestParams
import com.dalmeren.phantombox.model.AgentMessageResponse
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
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient

// Sends agent messages and likes or unlikes works over JSON-RPC, reporting timeouts,
// client errors and other failures to the user.
class AgentApiClient(private val service: TtsApiClient) {




    
    /**
     * 发送AI智能体消息
     */
    suspend fun sendAgentMessage(params: AgentMessageRequestParams): AgentMessageResponse? {
        try {
            val requestUrl = "https://ai.service.example/api/v1/agent"
            val token:String? = null
    
            println("Request Data:$params")

            val response: AgentMessageResponse = service.httpClient.post(requestUrl) {
                contentType(ContentType.Application.Json)
                if (token != null) {
                    header("token", "$token")
                }
                setBody(params)
            }.body()
            println("Response Data:$response")

            // 检查响应中是否包含特殊的错误码
            val responseStr = response.toString()
            // The code and message are read back out of the response's toString() text, so this
            // relies on it printing fields as "name=value" separated by commas; find() takes the
            // first match anywhere in that text.
            val codePattern = """code=(\d+)""".toRegex()
            val returnCodeMatch = codePattern.find(responseStr)
            
            // The message capture stops at the first comma, so "message=busy, retry later" yields
            // only "busy".
            val messagePattern = """message=([^,]+)""".toRegex()
            val messageMatch = messagePattern.find(responseStr)
            
            // A toast is shown only when both a code and a message were found; the response is
            // returned either way.
            if (returnCodeMatch != null && messageMatch != null) {
                val returnCode = returnCodeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()
                
                // 如果返回码无法解析或不等于0，显示Toast提示用户
                if (returnCode == null || returnCode != 0) {
                    NativeToast.show(
                        text = message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            return response
        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // 连接超时，可以显示专门的错误提示
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // 请求整体超时，可以显示专门的错误提示
                }

                is ClientRequestException -> {

                    println("--- 客户端请求异常 ---")
                    println("--- ${e.message} ---")
                    // 检查是否为含违规内容的错误
                    val message = e.message ?: ""
                    // Checked against the exception's message text in order, so the quota toast
                    // appears only when no content-violation text is present.
                    if (message.contains("含违规内容") || message.contains("违规内容")) {
                        // 显示专门的违规内容提示
                        println("--- 检测到违规内容 ---")
                        NativeToast.show(
                            text = "内容包含敏感信息，请修改后重试",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER

                        )
                    } else if (message.contains("额度已用尽")) {
                        // 显示专门的额度已用尽提示
                        println("--- 检测到额度已用尽 ---")
                        NativeToast.show(
                            text = "权益额度已用尽",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    } else {
                        // 其他客户端错误，显示一般错误提示
                        NativeToast.show(
                            text = "客户端请求异常，${e.message}",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    }
                    // 客户端错误
                }

                else -> {

                    println("--- 异常:  ${e.message} ---")
                    NativeToast.show(
                        text = e.message ?: "未知错误",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )

                    // 其他类型异常
                }
            }

        }
        // Reached only after an exception, once its toast has been shown, so null always means the
        // request failed.
        return null
    }
    
    /**
     * 点赞或取消点赞作品
     * @param workId 作品ID
     * @param isLike true 为点赞，false 为取消点赞
     * @return 点赞结果
     */
    suspend fun updateLikeWork(workId: String, isLike :Boolean): Boolean {
        val requestUrl = "https://openapi.service.example/JsonRpc"
        val params = mapOf("workId" to workId)
        var jsonRpcMethod = "CancelLikeWork"
        if(isLike){
            jsonRpcMethod = "LikeWork"
        }

        // Gives "HomeJsonRpc.LikeWork" or "HomeJsonRpc.CancelLikeWork".
        val method = "${"HomeJsonRpc"}.${jsonRpcMethod}"
        var jsonRpcRequest = RequestData(
            params = params,
            id = 7,
            method = method
        )
        var token = service.getAccessToken()
        // 不输出令牌本身
        println("Token:${token?.let { "***" }}")
        // 发送 JSON-RPC 请求
        var response = try {
            // The id sent is the method name, which replaces the 7 given at construction.
            jsonRpcRequest.id = jsonRpcRequest.method
            jsonRpcRequest.jsonrpc = "2.0"

            if (token != null) {
                // The token goes in the JSON body, not in a request header.
                jsonRpcRequest.token = "$token"
            }
            println("Request Data:$jsonRpcRequest")    
            val response: ResponseResult<Boolean> = service.httpClient.post(requestUrl) {

                contentType(ContentType.Application.Json)
                setBody(jsonRpcRequest)

            }.body()
            println("Response Data:$response")
            // A server error is shown only when there is no result; an error next to a non-null
            // result is not shown.
            if(response.result == null){
                if (response.error != null) {
                    NativeToast.show(response.error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

            // 返回接口返回的数据
            response
        }catch (e: Exception) {
            // Each failure becomes a ResponseResult with a null result and a distinct error code,
            // -1 connect timeout, -2 request timeout, -3 client error, -4 anything else, so line
            // 250 has a single path.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // 连接超时，可以显示专门的错误提示
                    ResponseResult( jsonrpc = "-1", result = null, error = Error(message = "连接超时，无法建立连接", code = "-1"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // 请求整体超时，可以显示专门的错误提示
                    ResponseResult( jsonrpc = "-1", result = null, error = Error(message = "请求超时，无法建立连接", code = "-2"))
                }

                is ClientRequestException -> {

                    println("--- 客户端请求异常 ---")
                    println("--- ${e.message} ---")
                    
                    
                    // 其他客户端错误，显示一般错误提示
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    
                    // 客户端错误
                    ResponseResult( jsonrpc = "-1", result = null, error = Error(message = "客户端请求异常", code = "-3"))
                }

                else -> {

                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e.javaClass.simpleName} ---")
                    
                    var errorMessage = e.message
                    if (errorMessage == null) {
                        // Falls back to the cause's message, then to a fixed text, so the toast
                        // and error always have a message.
                        errorMessage = e.cause?.message ?: "未知错误"
                    }
                    NativeToast.show(text = errorMessage, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)

                    // 其他类型异常
                    ResponseResult( jsonrpc = "-1", result = null, error = Error(message = errorMessage, code = "-4"))
                }
            }

        }
        // A missing result, including every caught failure, returns false, the same value as a
        // server reply of false.
        return response.result ?: false
    }


}
