package app.rpc

import com.dalmeren.phantombox.model.AgentRequestParams
import com.dalmeren.phantombox.model.AgentResponseData
import com.dalmeren.phantombox.model.ChatRestartRequestParams
import com.dalmeren.phantombox.model.ChatRestartResponse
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

/**
 * Posts agent requests over the shared HTTP client in service. On success it returns the parsed
 * body. On failure it shows a toast and returns null, so callers should not show the error again.
 */
class AgentApiClient(val service: TtsApiClient) {

    /**
     * 发送对话内容
     */
    suspend fun sendAgentRequest(
        data: AgentRequestParams? = null,
    ): AgentResponseData?{
        val baseUrlAgent: String = "https://ai.backend.example/api/v1/agent"
        val token = null
        try {
            println("Request Data:$data")
            val response = service.httpClient.post(baseUrlAgent){
                contentType(ContentType.Application.Json)
                // The token header is sent only when a token exists. An absent token omits the
                // header rather than sending an empty value.
                if (token != null) {
                    header("token", token)
                }
                setBody(data)
            }
            val responseData = response.body<AgentResponseData>()
            println("Response Data:$responseData")

            // 解析code_message字符串并显示
            val dataString = responseData.toString()
            // Code and message are read from the toString() of the parsed body, not from its
            // fields. The first "code=" match wins, and a negative code is not matched by \d+.
            val codeMatch = Regex("""code=(\d+)""").find(dataString)
            // The capture stops at the first comma, so for "message=busy, retry later" the toast
            // shows only "busy".
            val messageMatch = Regex("""message=([^,]+)""").find(dataString)

            // No toast is shown unless both patterns match.
            if (codeMatch != null && messageMatch != null) {
                // toIntOrNull returns null for digit runs past Int range, for example
                // "99999999999". That counts as non-zero, so the message is still shown.
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // 如果code不为0，则显示message
                if (code == null || code != 0) {
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }

            // The body is returned even when code is non-zero, so callers must check the code
            // themselves.
            return responseData
        }  catch (e:Exception){
            // These are distinct exception types, so each error raises exactly one toast and one
            // log line. Anything unmatched falls through to the generic message.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")

                    // 检查是否是含违规内容的错误
                    val errorMessage = e.message ?: ""
                    if (errorMessage.contains("含违规内容") || errorMessage.contains("违规内容")) {
                        println("--- 检测到违规内容 ---")
                        NativeToast.show("内容包含敏感信息，请修改后重试", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else if (errorMessage.contains("额度已用尽")) {
                        println("--- 检测到额度已用尽 ---")
                        NativeToast.show("权益额度已用尽", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else {
                        NativeToast.show("客户端请求异常，${e.message}", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    }
                }

                else -> {
                    println("""
                        --- 异常:  ${e.message} ---
                    """.trimIndent())
                    NativeToast.show(e.message ?: "未知错误", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            // Null means the request failed and the user has already been told.
            return null
        }
    }

    suspend fun restartChat(data: ChatRestartRequestParams? = null): ChatRestartResponse? {
        try {
            val baseUrlAgent: String = "https://ai.backend.example/api/v1/agent"
            // The token is read again on every call, so a refreshed token is picked up without
            // rebuilding this client.
            val token = service.getAccessToken()
            println("Request Data:$data")
            val response = service.httpClient.post(baseUrlAgent){
                contentType(ContentType.Application.Json)
                if (token != null) {
                    header("token", token)
                }
                setBody(data)
            }
            val responseData = response.body<ChatRestartResponse>()
            println("Response Data:$responseData")

            // 解析code_message字符串并显示
            val dataString = responseData.toString()
            val codeMatch = Regex("""code=(\d+)""").find(dataString)
            val messageMatch = Regex("""message=([^,]+)""").find(dataString)

            if (codeMatch != null && messageMatch != null) {
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // 如果code不为0，则显示message
                if (code == null || code != 0) {
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }

            return responseData
        }  catch (e:Exception){
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")

                    // 检查是否是含违规内容的错误
                    val errorMessage = e.message ?: ""
                    if (errorMessage.contains("含违规内容") || errorMessage.contains("违规内容")) {
                        println("--- 检测到违规内容 ---")
                        NativeToast.show("内容包含敏感信息，请修改后重试", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else if (errorMessage.contains("额度已用尽")) {
                        println("--- 检测到额度已用尽 ---")
                        NativeToast.show("权益额度已用尽", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else {
                        NativeToast.show("客户端请求异常，${e.message}", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    }
                }

                else -> {
                    println("""
                        --- 异常:  ${e.message} ---
                    """.trimIndent())
                    NativeToast.show(e.message ?: "未知错误", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            return null
        }
    }

}
