package app.rpc

import com.dalmeren.phantombox.model.ChatContinueRequestParams
import com.dalmeren.phantombox.model.ChatContinueResponse
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.WorkInfoHome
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
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import network.TtsApiClient

class AgentApiClient(
    // OpenAPI 服务
    val service: TtsApiClient
) {

    /**
     * 继续聊天, 用于 聊天交互
     *
     * @param requestParams 聊天请求参数
     * @return 聊天结果，失败时返回 null
     */
    suspend fun continueChat(
        requestParams: ChatContinueRequestParams?
    ): ChatContinueResponse? {
        var responseResult: ChatContinueResponse? = null

        try {
            // 获取 token
            val token = service.getAccessToken()

            // 打印请求数据
            println("Request Data:$requestParams")

            val response = service.httpClient.post {
                url("https://ai.agent-backend.example/api/v1/agent")
                contentType(io.ktor.http.ContentType.Application.Json)
                // The header is only added when a token exists; without one the request is still
                // sent.
                token?.let { header("token", it) }
                setBody(requestParams)
            }

            // 3. 解析响应
            responseResult = response.body<ChatContinueResponse>()
            println("Response Data:$responseResult")

            // Code and message are read from the response's toString() text, so this relies on it
            // printing "code=" and "message=" fields.
            val responceMegString = responseResult.toString()
            val codePattern = "code=(\\d+)".toRegex()
            // The message stops at the first comma, so a message that contains a comma shows only
            // its first part.
            val messagePattern = "message=([^,]+)".toRegex()

            val codeMatch = codePattern.find(responceMegString)
            val messageMatch = messagePattern.find(responceMegString)

            // No toast is shown unless both fields are found.
            if (codeMatch != null && messageMatch != null) {
                // A code too large for Int, such as 3000000000, also becomes null here.
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()
                // 无法解析的 code 也视为错误
                if (code != 0) {
                    NativeToast.show(
                        text = message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // The response is returned even when its code is non-zero, so callers must check the
            // code themselves.
            return responseResult
        } catch (e: Exception) {
            (when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }

                is ClientRequestException -> {
                        println("--- 客户端请求异常 ---")
                        println("--- ${e} ---")
                        val message = e.message ?: ""

                        when {
                            // Content violations are checked before the quota message, so a
                            // message that matches both shows the violation toast.
                            message.contains("含违规内容") || message.contains("违规内容") -> {
                                println("--- 检测到违规内容 ---")
                                NativeToast.show(
                                    text = "内容包含敏感信息，请修改后重试",
                                    duration = ToastDuration.SHORT,
                                    position = ToastGravity.CENTER
                                )

                            }
                            message.contains("额度已用尽") -> {
                                println("--- 检测到额度已用尽 ---")
                                NativeToast.show(
                                    text = "权益额度已用尽",
                                    duration = ToastDuration.SHORT,
                                    position = ToastGravity.CENTER
                                )
                            }
                            else -> {
                                // Any other client error shows its raw exception message after the
                                // fixed prefix.
                                NativeToast.show(
                                    text = "客户端请求异常，" + e.message,
                                    duration = ToastDuration.SHORT,
                                    position = ToastGravity.CENTER
                                )
                            }
                        }
                    }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    val exceptionMessage = e.message
                    NativeToast.show(
                        text = exceptionMessage ?: "未知错误",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )

                }
            })
        }

        // This is reached only after an exception has been caught and a toast shown.
        return null
    }


    /**
     * 获取聊天信息
     *
     * @param workId 作品ID
     * @return 工作信息，失败时返回默认空实例
     */
    suspend fun getChat(workId: String): WorkInfoHome? {
        // 先准备好请求数据
        val reqData = RequestData(
            // JSON-RPC 方法名
            method = "ChatJsonRpcApi.GetChat",
            // 请求参数
            params = mapOf("workId" to workId)
        )

        var responseResult: ResponseResult<WorkInfoHome>? = null

        // 获取 token
        val token = service.getAccessToken()
        // Only whether a token exists is logged, never its value.
        println("Token:${token?.let { "***" }}")

        try {
            // 设置请求 ID 和 JSON-RPC 版本号
            reqData.id = reqData.method
            reqData.jsonrpc = "2.0"
            // 添加 token 到请求中
            token?.let { reqData.token = it }

            println("Request Data:$reqData")
            val response = service.httpClient.post("https://openapi.agent-backend.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(reqData)
            }
            responseResult = response.body<ResponseResult<WorkInfoHome>>()
            println("Response Data:$responseResult")

            // 业务错误处理（ResponseResult返回数据，但业务错误）
            if (responseResult?.result == null) {
                responseResult?.error?.let { error ->
                    NativeToast.show(
                        text = error.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }

        } catch (e: Exception) {
            // 精准捕获网络相关异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                     NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // Each failure kind gets its own error code: -1 connect timeout, -2 request
                    // timeout, -3 client error, -4 anything else.
                    responseResult = ResponseResult(
                        "-1", null,
                        error = com.dalmeren.phantombox.model.Error(message = "连接超时，无法建立连接",code = "-1")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                     NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseResult = ResponseResult(
                        "-1", null,
                        error = com.dalmeren.phantombox.model.Error(message = "请求超时，无法建立连接",code = "-2")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                     NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseResult = ResponseResult(
                        "-1", null,
                        error = com.dalmeren.phantombox.model.Error(message = "客户端请求异常",code = "-3")
                    )
                }

                else -> {
                    // 其他内置异常（如序列化异常等）
                    val errorMessage = "--- 异常:  ${e.message} ---"
                    println(errorMessage)
                    val detailMessage = "--- 异常类型: ${e::class.simpleName} ---"
                    println(detailMessage)
                    // This falls back to the cause's message, then to a fixed text, so the toast
                    // is never blank.
                    val finalMessage = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        text = finalMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseResult = ResponseResult(
                        "-1", null,
                        error = com.dalmeren.phantombox.model.Error(message = finalMessage,code = "-4")
                    )
                }
            }
        }

        // Every failure path leaves result null, so callers get an empty WorkInfoHome() instead of
        // null. This function never returns null.
        val data = responseResult?.result
        return data ?: WorkInfoHome()
    }

}
