package app.rpc

import com.dalmeren.phantombox.model.ChatRegenerateRequestParams
import com.dalmeren.phantombox.model.ChatRegenerateResponse
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.WorkExposureResponse
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import network.TtsApiClient

class AgentApiClient(@JvmField val service: TtsApiClient)  {

    /**
     * Failures are never thrown from here: each one is shown as a toast and folded into a
     * ResponseResult that is only printed, so callers get nothing back.
     */
    suspend fun recordWorkExposure(userID: String, workID: String) {
        val params = mapOf("userID" to userID, "workID" to workID)
        val result = try {
            val url = if (params.isNotEmpty()) {
                "https://openapi.service.example/exposure?" + params.entries.joinToString("&") { "${it.key}=${it.value}" }
            } else {
                "https://openapi.service.example/exposure"
            }
            println("Request URL:$url")
            val response =  service.httpClient.get({
                url(url)
            }).body<WorkExposureResponse>()
            println("Response Data:$response")
            ResponseResult(
                status = "1",
                data = response,
                error = null
            )
        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)

                    // The error codes tell the causes apart: -1 is a connect timeout, -2 a request
                    // timeout, -3 a client request error, and -4 anything else, such as a failed
                    // body decode.
                    ResponseResult(
                        status = "-1",
                        data = null,
                        error = Error("-1", "连接超时，无法建立连接")
                    )
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    ResponseResult(
                        status = "-1",
                        data = null,
                        error = Error("-2", "请求超时，无法建立连接")
                    )
                }
                is ClientRequestException -> {
                    // 客户端请求异常
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show("客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    ResponseResult(
                        status = "-1",
                        data = null,
                        error = Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")

                    // This falls back to the cause's message and then to a fixed text, so the
                    // toast is never given null.
                    val message = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    ResponseResult(
                        status = "-1",
                        data = null,
                        error = Error("-4", message)
                    )
                }

            }

        }
        println("recordWorkExposure $result")
    }

    suspend fun regenerateChat(requestParams: ChatRegenerateRequestParams?): ChatRegenerateResponse? {
        val url = "https://ai.service.example/api/v1/agent"
        return try {
            // Any exception from getAccessToken is handled by the same catch as the request
            // itself.
            val token = service.getAccessToken()
            println("Request Data:$requestParams")
            val result = service.httpClient.post {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                // The token header is sent only when an access token is present; otherwise the
                // request goes out without it.
                token?.let {
                    header("token", it)
                }
                setBody(requestParams)
            }.body<ChatRegenerateResponse>()

            println("Response Data:$result")
            val resultString = result.toString()

            // The code and message are read from the text of result.toString(), so they are found
            // only when that text holds "code=" followed by digits and "message=". The message
            // stops at the first comma, so "message=quota low, retry" yields "quota low".
            val codeMatch = Regex("code=(\\d+)").find(resultString)
            val messageMatch = Regex("message=([^,]+)").find(resultString)

            if (codeMatch != null && messageMatch != null) {
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // A code too large for Int parses to null and still shows the toast. A non-zero
                // code shows the toast, but the response is still returned.
                if (code == null || code != 0) {
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            return result
        } catch (e: Exception) {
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
                    // 客户端请求异常
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    // These branches test the exception's message text in order, so a message
                    // holding both a violation phrase and the quota phrase shows only the
                    // violation toast.
                    if (e.message?.contains("含违规内容") == true || e.message?.contains("违规内容") == true) {
                        println("--- 检测到违规内容 ---")
                        NativeToast.show("内容包含敏感信息，请修改后重试", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else if (e.message?.contains("额度已用尽") == true) {
                        println("--- 检测到额度已用尽 ---")
                        NativeToast.show("权益额度已用尽", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else {
                        NativeToast.show("客户端请求异常，" +  e.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    }
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    NativeToast.show(e.message ?: "未知错误", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            // Every caught failure returns null after its toast, so the return value does not tell
            // the kind of failure.
            null
        }
    }
}
