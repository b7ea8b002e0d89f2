package app.rpc

import com.dalmeren.phantombox.model.ChatRollbackRequestParams
import com.dalmeren.phantombox.model.ChatRollbackResponse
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

// Two suspend calls that post a chat rollback request to the agent endpoint,
// read back the response, and show a toast for the result or any failure.
class AgentApiClient(
    private val service: TtsApiClient
) {
    /**
     * Posts the rollback request and returns the parsed response. On any exception it shows a
     * toast and returns null instead of throwing.
     */
    suspend fun submitRollback(
        param: ChatRollbackRequestParams
    ): ChatRollbackResponse? {
        try {
            val tokenToUse = service.getAccessToken()

            println("Request Data:$param")
            val response: ChatRollbackResponse = service.httpClient.post("https://backend.example/api/v1/agent") {
                contentType(ContentType.Application.Json)
                // The token header is sent only when an access token exists. Otherwise the request
                // goes out without it.
                tokenToUse?.let { header("token", it) }
                setBody(param)
            }.body()

            println("Response Data:$response")
            // The response is inspected through its string form to pick out code and message
            val responseStr = response.toString()
            // The code and message are read from the response's string form, which must contain
            // "code=<digits>". A negative code never matches, so it never shows a toast.
            val codeMatch = Regex("code=(\\d+)").find(responseStr)
            // The message is captured up to the next comma. For example, "message=Bad, retry"
            // yields "Bad".
            val messageMatch = Regex("message=([^,]+)").find(responseStr)

            // If either field is missing from the string form, no toast is shown and the response
            // is still returned.
            if (codeMatch != null && messageMatch != null) {
                // A null from toIntOrNull, such as when the digits overflow Int, is not 0, so it
                // still shows the toast.
                val status = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // Any non-zero code shows the server message as a toast. Code 0 stays silent.
                if (status != 0) {
                    NativeToast.show(
                        message,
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
                    // Ktor raises this for 4xx responses when response validation is enabled. Its
                    // message carries the server's error text.
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")

                    val message = e.message ?: ""
                    // The second substring also matches every message that contains the first.
                    if (message.contains("含违规内容") || message.contains("违规内容")) {
                        println("--- 检测到违规内容 ---")

                        NativeToast.show(
                            text = "内容包含敏感信息，请修改后重试",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    } else if (message.contains("额度已用尽")) {
                        println("--- 检测到额度已用尽 ---")

                        NativeToast.show(
                            text = "权益额度已用尽",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    } else {
                        // If e.message is null, the string concatenation appends the literal text
                        // "null".
                        NativeToast.show(
                            text = "客户端请求异常，" + e.message,
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    }
                }

                else -> {
                    // When there is no message, the toast falls back to a generic unknown-error
                    // text.
                    println("--- 异常:  ${e.message} ---")
                    NativeToast.show(
                        e.message ?: "未知错误",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // Every failure branch ends here, so callers only ever see null, never the exception.
            return null
        }
    }

    /**
     * This performs the same request, parsing and toast handling as submitRollback, against the
     * same endpoint.
     */
    suspend fun rollbackChat(
        param: ChatRollbackRequestParams
    ): ChatRollbackResponse? {
        try {
            val tokenToUse = service.getAccessToken()

            println("Request Data:$param")
            val response: ChatRollbackResponse = service.httpClient.post("https://backend.example/api/v1/agent") {
                contentType(ContentType.Application.Json)
                tokenToUse?.let { header("token", it) }
                setBody(param)
            }.body()

            println("Response Data:$response")
            // The response is inspected through its string form to pick out code and message
            val responseStr = response.toString()
            // This uses the same string-form parsing as submitRollback. A message is cut at its
            // first comma, and a negative code is ignored.
            val codeMatch = Regex("code=(\\d+)").find(responseStr)
            val messageMatch = Regex("message=([^,]+)").find(responseStr)

            if (codeMatch != null && messageMatch != null) {
                val status = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // A null or non-zero code shows the toast.
                if (status != 0) {
                    NativeToast.show(
                        message,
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
                    println("--- $e ---")

                    val message = e.message ?: ""
                    // The second substring also matches every message that contains the first.
                    if (message.contains("含违规内容") || message.contains("违规内容")) {
                        println("--- 检测到违规内容 ---")

                        NativeToast.show(
                            text = "内容包含敏感信息，请修改后重试",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    } else if (message.contains("额度已用尽")) {
                        println("--- 检测到额度已用尽 ---")

                        NativeToast.show(
                            text = "权益额度已用尽",
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    } else {
                        // A null e.message appears as "null" in the toast text.
                        NativeToast.show(
                            text = "客户端请求异常，" + e.message,
                            duration = ToastDuration.SHORT,
                            position = ToastGravity.CENTER
                        )
                    }
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    NativeToast.show(
                        e.message ?: "未知错误",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // Every failure is reported through a toast and results in null.
            return null
        }
    }
}
