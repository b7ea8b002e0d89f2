/*
 * Wraps backend calls in suspend functions that share one Ktor client, taken from the injected
 * TtsApiClient. There are two request shapes. Agent calls post a params object to an agent URL,
 * send the access token in a token header, and read the reply's code and message back out of its
 * toString text. JSON-RPC calls wrap their params in RequestData with id set to the method name,
 * jsonrpc "2.0" and the token in the body, then unwrap a ResponseResult whose error is shown when
 * result is missing. Request failures are caught, shown as a short centered NativeToast, and
 * turned into null, false, zero, an empty list or an empty model. The class keeps no mutable state
 * and each method fetches its own token, so the calls do not depend on one another or on call
 * order.
 */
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
import com.dalmeren.phantombox.model.ChatRollbackRequestParams
import com.dalmeren.phantombox.model.ChatRollbackResponse
import com.dalmeren.phantombox.model.ChatContinueRequestParams
import com.dalmeren.phantombox.model.ChatContinueResponse
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.WorkInfoHome
import io.ktor.client.request.url
import com.dalmeren.phantombox.model.ChatHistoryRequestParams
import com.dalmeren.phantombox.model.ChatHistoryResponse
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.GetHomeWorkListRequestParams
import com.dalmeren.phantombox.model.WorkInfoHomeRes
import com.dalmeren.phantombox.model.GetRemainingTimesRequest
import com.dalmeren.phantombox.model.LikePreferences
import io.ktor.client.request.preparePost
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import com.dalmeren.phantombox.model.ChatRegenerateRequestParams
import com.dalmeren.phantombox.model.ChatRegenerateResponse
import com.dalmeren.phantombox.model.WorkExposureResponse
import io.ktor.client.request.get
import com.dalmeren.phantombox.model.AgentMessageRequestParams
import com.dalmeren.phantombox.model.AgentMessageResponse
import com.dalmeren.phantombox.model.UpdateSessionRequestParams
import com.dalmeren.phantombox.model.UserUpdateRequestParams
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only the injected service. Every method uses service.httpClient to send and
 * service.getAccessToken() for credentials, so timeouts, response validation and JSON
 * serialization all come from how that shared client is set up. The property is public, which the
 * public inline callMethod needs because its body is copied into callers and reads service there.
 */
class AgentApiClient(val service: TtsApiClient) {

    /**
     * 发送对话内容
     */
    suspend fun sendAgentRequest(
        data: AgentRequestParams? = null,
    ): AgentResponseData?{
        // Posts the agent params to a fixed agent URL and returns the decoded AgentResponseData. A
        // decoded reply is returned even when its code is nonzero: the toast is the only sign of a
        // business error, so callers that must branch on the code have to read it from the
        // returned object themselves.
        val baseUrlAgent: String = "https://ai.backend.example/api/v1/agent"
        val token = null
        try {
            println("Request Data:$data")
            // contentType is set to application/json before setBody so the client's JSON
            // serialization is chosen for the params object; if the order or content type changes,
            // the body may not be encoded as JSON.
            val response = service.httpClient.post(baseUrlAgent){
                contentType(ContentType.Application.Json)
                if (token != null) {
                    header("token", token)
                }
                setBody(data)
            }
            // body<AgentResponseData>() decodes the whole reply. A reply that does not decode as
            // this type throws, and that exception is none of the three Ktor types below, so it
            // ends in the else branch, where the decoder's own message becomes the toast text.
            val responseData = response.body<AgentResponseData>()
            println("Response Data:$responseData")

            // 解析code_message字符串并显示
            val dataString = responseData.toString()
            // The reply is scanned as text rather than through typed fields. For a toString like
            // AgentResponseData(code=1002, message=Quota used up, data=null), the first pattern
            // captures 1002 and the second captures "Quota used up". The second pattern stops at
            // the first comma, so a message that contains a comma is cut there. The first "code="
            // anywhere in the text wins, including one inside a nested object's text.
            val codeMatch = Regex("""code=(\d+)""").find(dataString)
            val messageMatch = Regex("""message=([^,]+)""").find(dataString)

            // Both patterns must match before anything is shown; a text with a code but no
            // message, or a message but no code, shows nothing and the reply is still returned.
            if (codeMatch != null && messageMatch != null) {
                // Because the group only holds digits, toIntOrNull gives null only when the digits
                // overflow Int, for example code=9999999999. The check below treats that null the
                // same as any nonzero code and shows the message.
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // 如果code不为0，则显示message
                if (code == null || code != 0) {
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }

            // Reached for every decoded reply, whatever its code; code 0 is the only case that
            // shows no toast on this path.
            return responseData
        }  catch (e:Exception){
            // Only the two timeout types and ClientRequestException get fixed texts. Any other
            // exception, such as a decoding failure or an I/O error, shows its own message, or
            // 未知错误 when it has none. Every branch falls through to return null.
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
                    // Both checks are substring tests on the exception message, which Ktor builds
                    // from the request, the status and the response text. The violation check
                    // comes first, so a message that mentions both a violation and the exhausted
                    // quota (额度已用尽) shows the sensitive-content toast.
                    if (errorMessage.contains("含违规内容") || errorMessage.contains("违规内容")) {
                        println("--- 检测到违规内容 ---")
                        NativeToast.show("内容包含敏感信息，请修改后重试", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else if (errorMessage.contains("额度已用尽")) {
                        println("--- 检测到额度已用尽 ---")
                        NativeToast.show("权益额度已用尽", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    } else {
                        // A string template renders a null message as the word null, so an
                        // exception without a message shows the prefix followed by "null".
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
            // One null covers every failure kind; the user has already seen the specific toast, so
            // callers only need to know that nothing came back.
            return null
        }
    }

    /**
     * Follows the same request, scan and error steps as sendAgentRequest, posting
     * ChatRestartRequestParams and decoding ChatRestartResponse. Here the token is fetched inside
     * the try, so anything getAccessToken throws is caught, toasted through the else branch, and
     * turned into null.
     */
    suspend fun restartChat(data: ChatRestartRequestParams? = null): ChatRestartResponse? {
        try {
            val baseUrlAgent: String = "https://ai.backend.example/api/v1/agent"
            val token = service.getAccessToken()
            println("Request Data:$data")
            val response = service.httpClient.post(baseUrlAgent){
                contentType(ContentType.Application.Json)
                // The header is added only for a non-null token; without one the same request is
                // still sent, just without the header.
                if (token != null) {
                    header("token", token)
                }
                setBody(data)
            }
            val responseData = response.body<ChatRestartResponse>()
            println("Response Data:$responseData")

            // 解析code_message字符串并显示
            val dataString = responseData.toString()
            // Same toString scan as in sendAgentRequest; if the response's string form changes,
            // both copies must change together or the toasts silently stop appearing.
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

            // Returned whatever its code is; only a code of exactly 0 skips the toast.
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


    // Two suspend calls that post a chat rollback request to the agent endpoint,
    // read back the response, and show a toast for the result or any failure.
    suspend fun submitRollback(
        param: ChatRollbackRequestParams
    ): ChatRollbackResponse? {
        try {
            // The token is fetched inside the try, so a failure there takes the same
            // toast-and-null path as a failed request.
            val tokenToUse = service.getAccessToken()

            println("Request Data:$param")
            // post(...).body() is chained, and the declared type ChatRollbackResponse on the
            // variable is what body() decodes into. Changing that declared type changes how the
            // reply is parsed.
            val response: ChatRollbackResponse = service.httpClient.post("https://backend.example/api/v1/agent") {
                contentType(ContentType.Application.Json)
                // ?.let adds the token header only when a token exists; the rest of the request is
                // the same either way.
                tokenToUse?.let { header("token", it) }
                setBody(param)
            }.body()

            println("Response Data:$response")
            // The response is inspected through its string form to pick out code and message
            val responseStr = response.toString()
            // Same code and message scan as the other agent calls. For example, "code=0,
            // message=ok" yields status 0 and no toast, while "code=7, message=Denied" shows
            // "Denied".
            val codeMatch = Regex("code=(\\d+)").find(responseStr)
            val messageMatch = Regex("message=([^,]+)").find(responseStr)

            if (codeMatch != null && messageMatch != null) {
                val status = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // A null status (digits too long for Int) also counts as nonzero here, so it shows
                // the message; only a parsed 0 stays silent.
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
            // Coroutine cancellation is rethrown before the when, so a cancelled caller stops
            // instead of getting a toast and a null result.
            if (e is CancellationException) throw e
            // Each branch only logs and toasts; the method's result for every failure is the null
            // returned after the when.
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
                        // Plain concatenation renders a null e.message as "null", the same as the
                        // template form used elsewhere.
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
            // Shared exit for every non-cancellation failure.
            return null
        }
    }

    /**
     * Same endpoint, token handling, reply scan and error texts as submitRollback; a change to one
     * should be made to the other so both callers keep the same behavior.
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
            val codeMatch = Regex("code=(\\d+)").find(responseStr)
            val messageMatch = Regex("message=([^,]+)").find(responseStr)

            if (codeMatch != null && messageMatch != null) {
                val status = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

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
            if (e is CancellationException) throw e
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
            return null
        }
    }


    /**
     * 继续聊天, 用于 聊天交互
     *
     * @param requestParams 聊天请求参数
     * @return 聊天结果，失败时返回 null
     */
    suspend fun continueChat(
        requestParams: ChatContinueRequestParams?
    ): ChatContinueResponse? {
        // Declared outside the try but only read inside it. The try leaves with its own return, so
        // the catch always falls through to the final return null.
        var responseResult: ChatContinueResponse? = null

        try {
            // 获取 token
            val token = service.getAccessToken()

            // 打印请求数据
            println("Request Data:$requestParams")

            // The URL is set inside the builder with url(...) instead of being passed to post; the
            // effect is the same single POST with a JSON body and an optional token header.
            val response = service.httpClient.post {
                url("https://ai.agent-backend.example/api/v1/agent")
                contentType(io.ktor.http.ContentType.Application.Json)
                token?.let { header("token", it) }
                setBody(requestParams)
            }

            // 3. 解析响应
            responseResult = response.body<ChatContinueResponse>()
            println("Response Data:$responseResult")

            val responceMegString = responseResult.toString()
            val codePattern = "code=(\\d+)".toRegex()
            val messagePattern = "message=([^,]+)".toRegex()

            val codeMatch = codePattern.find(responceMegString)
            val messageMatch = messagePattern.find(responceMegString)

            if (codeMatch != null && messageMatch != null) {
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()
                // 无法解析的 code 也视为错误
                if (code != 0) {
                    // The toast text is the captured message, trimmed, exactly as the server's
                    // reply renders it in toString.
                    NativeToast.show(
                        text = message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            return responseResult
        } catch (e: Exception) {
            // Cancellation is rethrown first. The parenthesized when that follows is an expression
            // whose value is thrown away; its branches exist only to log and toast.
            if (e is CancellationException) throw e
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
                            // The first matching condition wins, so violation wording takes
                            // priority over the quota wording when a message contains both.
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

        // Reached only after the catch, because every successful path returns from inside the try.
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

        // Set on every path through the try/catch: either the decoded reply or one of four
        // fallbacks. Their error codes are "-1" for a connect timeout, "-2" for a request timeout,
        // "-3" for a client error and "-4" for anything else.
        var responseResult: ResponseResult<WorkInfoHome>? = null

        // 获取 token
        val token = service.getAccessToken()
        // The token is read before the try, so anything getAccessToken throws reaches the caller
        // instead of this method's toast handling. The log prints *** when a token exists and null
        // otherwise, never the token itself.
        println("Token:${token?.let { "***" }}")

        try {
            // 设置请求 ID 和 JSON-RPC 版本号
            reqData.id = reqData.method
            // For JSON-RPC calls the id repeats the method name, for example
            // ChatJsonRpcApi.GetChat, and the token travels in the body's token field instead of
            // an HTTP header.
            reqData.jsonrpc = "2.0"
            // 添加 token 到请求中
            token?.let { reqData.token = it }

            println("Request Data:$reqData")
            // No token header is set here; authentication for this endpoint rides only in
            // reqData.token.
            val response = service.httpClient.post("https://openapi.agent-backend.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(reqData)
            }
            responseResult = response.body<ResponseResult<WorkInfoHome>>()
            println("Response Data:$responseResult")

            // 业务错误处理（ResponseResult返回数据，但业务错误）
            if (responseResult?.result == null) {
                // The error is shown only when result is null. A reply carrying both a result and
                // an error stays silent, and a null result with no error is also silent.
                responseResult?.error?.let { error ->
                    NativeToast.show(
                        text = error.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // 精准捕获网络相关异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                     NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // The fallbacks exist only so the code after the catch can read one variable;
                    // their error details are not returned, because the method hands back just the
                    // result or an empty model.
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
                    // Tries the exception's message, then its cause's message, then 未知错误, so
                    // wrapped exceptions still show their underlying text.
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

        // Null for every fallback and for a server reply without a result.
        val data = responseResult?.result
        // Never returns null despite the nullable return type: a missing result becomes a
        // default-constructed WorkInfoHome, so callers must recognize that empty instance to tell
        // a failure from a real work.
        return data ?: WorkInfoHome()
    }


    suspend fun findChatHistory(sessionId: String): ChatHistoryResponse? {
        // The id "7" given here is overwritten with the method name inside the try, before the
        // request is sent.
        val requestData = RequestData(
            params = ChatHistoryRequestParams(sessionId = sessionId),
            id = "7",
            method = "ProductJsonRpcApi.FindChatHistoryBySessionId"
        )

        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")

        // The try leaves through its own return, so the trailing .result applies only to the
        // fallback that the catch produces.
        return try {
            // The request id mirrors the method name
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            // Only the method name is logged, so neither the session id nor the token appears in
            // this line.
            println("Request Data:${requestData.method}")

            val res = service.httpClient.post("https://openapi.sample-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<ChatHistoryResponse>>()
            println("Response Data:$res")

            // Same rule as getChat: the server's error is toasted only when no result came back.
            if (res.result == null) {
                res.error?.let { error ->
                    NativeToast.show(error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }


            // Returns the history itself, or null when the server sent only an error.
            return res.result

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Each branch builds a ResponseResult with id "-1", an error, and no result set in the
            // call; its result is what the method returns after a failure.
            val res = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<ChatHistoryResponse>(
                        id = "-1",
                        error = Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<ChatHistoryResponse>(
                        id = "-1",
                        error = Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<ChatHistoryResponse>(
                        id = "-1",
                        error = Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---\n--- 异常类型: ${e::class.simpleName} ---")
                    // Uses localizedMessage first, then the cause's message, then 未知错误.
                    val message = e.localizedMessage ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<ChatHistoryResponse>(
                        id = "-1",
                        error = Error("-4", message)
                    )
                }
            }
            res
        }.result
    }

    suspend fun getHomeWorkList(
        skip: Int,
        take: Int,
        lastScore: Double,
        lastWorkID: String,
        teenager: Boolean
    ): WorkInfoHomeRes {
        val requestData = RequestData(
            params = GetHomeWorkListRequestParams(
                skip = skip.toInt(),
                take = take.toInt(),
                lastScore = lastScore.toDouble(),
                lastWorkID = lastWorkID,
                teenager = teenager,
            ),
            id = "7",
            method = "HomeJsonRpc.GetHomeWorkListV2"
        )

        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")

        // Holds either the decoded reply or a fallback with codes "-1" to "-4". The untyped
        // ResponseResult calls in the catch take their type argument from the try branch's
        // ResponseResult<WorkInfoHomeRes>.
        val res = try {
            // The request id mirrors the method name
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            println("Request Data:${requestData.method}")

            val res = service.httpClient.post("https://openapi.sample-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<WorkInfoHomeRes>>()
            println("Response Data:$res")

            // A server error is shown only when result is null; the reply is kept either way so
            // the fallback below can handle it.
            if (res.result == null) {
                res.error?.let { error ->
                    NativeToast.show(error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }


            res

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        error = Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        error = Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        error = Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---\n--- 异常类型: ${e::class.simpleName} ---")
                    val message = e.localizedMessage ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        error = Error("-4", message)
                    )
                }
            }
        }
        // A missing result becomes a WorkInfoHomeRes with an empty workList, so server errors and
        // transport failures both look like an empty page rather than null.
        return res.result ?: WorkInfoHomeRes(workList = emptyList())
    }


    // JSON-RPC calls that fetch the like preferences and the remaining usage times,
    // with their error handling.

    suspend fun findLikePreferencesList(): List<LikePreferences> {
        // Takes no parameters. The explicit <Unit> is needed because a bare null gives the
        // compiler nothing to infer T from.
        val requestData = RequestData<Unit>(
            params = null,
            method = "ProductJsonRpcApi.FindLikePreferencesList",
        )
        val authInfo = service.getAccessToken()
        // Prints *** for a present token and null otherwise, so the token never reaches this log
        // line.
        println("Token:${if (authInfo != null) "***" else null}")
        return try {
            // 设置请求 ID
            requestData.id = requestData.method
            // 设置 JSON-RPC 版本
            requestData.jsonrpc = "2.0"
            // 设置 Token
            if (authInfo != null) {
                requestData.token = authInfo
            }
            println("Request Data:$requestData")
            // preparePost builds a request statement and execute() sends it. The explicit method =
            // HttpMethod.Post repeats what preparePost already sets, so the request is a single
            // POST either way.
            val response: HttpResponse = service.httpClient.preparePost {
                method = HttpMethod.Post
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            // The full generic type is written on the variable so that body() decodes the list
            // inside ResponseResult, not a raw type.
            val responseBody: ResponseResult<List<LikePreferences>> = response.body()
            println("Response Data:$responseBody")
            // error is read without ?. after its null check. That compiles only because the
            // compiler can smart-cast it as a stable property; making error a var or a custom
            // getter would break this line.
            if (responseBody.result == null) {
                if (responseBody.error != null) {
                    NativeToast.show(responseBody.error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            responseBody

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    // The positional arguments are id, result and error, so the null is the
                    // result. Every fallback therefore makes the final .result null, and the
                    // method returns an empty list.
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // With no message, the exception's simple class name is used; for example, a
                    // bare IllegalStateException is toasted as IllegalStateException. A class
                    // without a simple name falls back to 未知错误.
                    NativeToast.show(e.message ?: e::class.simpleName ?: "未知错误", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", e.message ?: e::class.simpleName ?: "未知错误"))
                }
            }


        }.result ?: listOf()
    }

    /**
     * Queries RightsJsonRpcApi.GetMemberRights for the given tag and returns the Int found in
     * result. For example, a result of 3 returns 3.
     */
    suspend fun getRemainingTimes(tag: String): Int {
        val requestData = RequestData(
            params = GetRemainingTimesRequest(
                tag = tag
            ),
            method = "RightsJsonRpcApi.GetMemberRights",
        )
        val authInfo = service.getAccessToken()
        println("Token:${if (authInfo != null) "***" else null}")
        // The id, version and token are set inside the try, so the request is only built when this
        // path runs.
        return try {
            // 设置请求 ID
            requestData.id = requestData.method
            // 设置 JSON-RPC 版本
            requestData.jsonrpc = "2.0"
            // 设置 Token
            if (authInfo != null) {
                requestData.token = authInfo
            }
            println("Request Data:$requestData")
            val response: HttpResponse = service.httpClient.preparePost {
                method = HttpMethod.Post
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            // The result is decoded as a bare Int; a reply whose result is not a number fails
            // decoding and goes to the else branch.
            val responseBody: ResponseResult<Int> = response.body()
            println("Response Data:$responseBody")
            if (responseBody.result == null) {
                if (responseBody.error != null) {
                    NativeToast.show(responseBody.error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            responseBody

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    NativeToast.show(e.message ?: e::class.simpleName ?: "未知错误", ToastDuration.SHORT, ToastGravity.CENTER)
                    // After the when, the trailing .result ?: 0 turns every failure and every
                    // missing result into 0, so callers cannot tell "none left" from "request
                    // failed" by the number alone.
                    ResponseResult("-1", null, Error("-4", e.message ?: e::class.simpleName ?: "未知错误"))
                }
            }


        }.result ?: 0
    }


    /**
     * Sends one GET with userID and workID and only prints the outcome. Nothing is returned to the
     * caller, but a failure still shows a toast.
     */
    suspend fun recordWorkExposure(userID: String, workID: String) {
        val params = mapOf("userID" to userID, "workID" to workID)
        val result = try {
            // The map's entries are joined into a query string in insertion order, with values
            // inserted as given. For example, userID "u1" and workID "w9" give
            // "...exposure?userID=u1&workID=w9".
            val url = if (params.isNotEmpty()) {
                "https://openapi.service.example/exposure?" + params.entries.joinToString("&") { "${it.key}=${it.value}" }
            } else {
                "https://openapi.service.example/exposure"
            }
            println("Request URL:$url")
            // The builder block is passed as an ordinary argument. Inside it, url(url) calls the
            // builder's url function with the local string built above.
            val response =  service.httpClient.get({
                url(url)
            }).body<WorkExposureResponse>()
            println("Response Data:$response")
            // Success is wrapped with id "1" and no error purely so that both outcomes print in
            // one form below.
            ResponseResult(
                id = "1",
                result = response,
                error = null
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Same four fallbacks as the JSON-RPC calls, codes "-1" to "-4", used here only for
            // the final log line.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)

                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error("-1", "连接超时，无法建立连接")
                    )
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error("-2", "请求超时，无法建立连接")
                    )
                }
                is ClientRequestException -> {
                    // 客户端请求异常
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show("客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")

                    // Message, then the cause's message, then 未知错误.
                    val message = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error("-4", message)
                    )
                }

            }

        }
        // The only use of the result; changing this method to return it would not affect any other
        // step.
        println("recordWorkExposure $result")
    }

    /**
     * Agent call for regenerating a reply. It uses the same token header, toString scan and error
     * texts as the other agent calls, and returns the decoded ChatRegenerateResponse even when its
     * code is nonzero.
     */
    suspend fun regenerateChat(requestParams: ChatRegenerateRequestParams?): ChatRegenerateResponse? {
        val url = "https://ai.service.example/api/v1/agent"
        return try {
            val token = service.getAccessToken()
            println("Request Data:$requestParams")
            // The URL is passed through url(url) inside the builder; the local val named url is
            // the argument and the builder's url function is called.
            val result = service.httpClient.post {
                // Repeats the method that post already sets, so the request stays a single POST.
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                token?.let {
                    header("token", it)
                }
                setBody(requestParams)
            }.body<ChatRegenerateResponse>()

            println("Response Data:$result")
            // The code and message are read from this string form, so a change to
            // ChatRegenerateResponse's toString changes what is toasted.
            val resultString = result.toString()

            val codeMatch = Regex("code=(\\d+)").find(resultString)
            val messageMatch = Regex("message=([^,]+)").find(resultString)

            if (codeMatch != null && messageMatch != null) {
                val code = codeMatch.groupValues[1].toIntOrNull()
                val message = messageMatch.groupValues[1].trim()

                // A null code (digits overflowing Int) or any nonzero code shows the message; only
                // 0 is silent.
                if (code == null || code != 0) {
                    NativeToast.show(message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            return result
        } catch (e: Exception) {
            if (e is CancellationException) throw e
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
                    // ?.contains(...) == true treats a null message as no match, so such an
                    // exception drops through to the generic client-error text.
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
            // Value of the whole try expression on any non-cancellation failure.
            null
        }
    }

    // Sends agent messages and likes or unlikes works over JSON-RPC, reporting timeouts,
    // client errors and other failures to the user.




    
    /**
     * 发送AI智能体消息
     */
    suspend fun sendAgentMessage(params: AgentMessageRequestParams): AgentMessageResponse? {
        // Posts AgentMessageRequestParams as JSON and returns the decoded AgentMessageResponse,
        // using the same code and message scan and the same error texts as sendAgentRequest.
        try {
            val requestUrl = "https://ai.service.example/api/v1/agent"
            val token:String? = null
    
            println("Request Data:$params")

            // The variable's declared type tells body() to decode the reply as
            // AgentMessageResponse.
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
            val codePattern = """code=(\d+)""".toRegex()
            val returnCodeMatch = codePattern.find(responseStr)
            
            val messagePattern = """message=([^,]+)""".toRegex()
            val messageMatch = messagePattern.find(responseStr)
            
            // Both patterns must match before anything is shown. Only codes other than 0 are
            // shown, including a null from overflowing digits.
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
            // Returned even when its code is nonzero; the toast alone reports the business error.
            return response
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Cancellation has already been rethrown, so only real failures reach these branches,
            // and each of them ends in the null return after the try.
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
                    // Substring tests on the Ktor exception message, which includes the response
                    // text. The violation check runs before the quota check.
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
        // Reached after any handled failure.
        return null
    }
    
    /**
     * 点赞或取消点赞作品
     * @param workId 作品ID
     * @param isLike true 为点赞，false 为取消点赞
     * @return 点赞结果
     */
    suspend fun updateLikeWork(workId: String, isLike :Boolean): Boolean {
        // Likes or unlikes one work over JSON-RPC and reports true only when the server's result
        // is true.
        val requestUrl = "https://openapi.service.example/JsonRpc"
        val params = mapOf("workId" to workId)
        // isLike chooses the method: true gives HomeJsonRpc.LikeWork and false gives
        // HomeJsonRpc.CancelLikeWork. Both send the same single workId parameter.
        var jsonRpcMethod = "CancelLikeWork"
        if(isLike){
            jsonRpcMethod = "LikeWork"
        }

        // The template joins the fixed service prefix and the chosen name with a dot, for example
        // HomeJsonRpc.LikeWork.
        val method = "${"HomeJsonRpc"}.${jsonRpcMethod}"
        var jsonRpcRequest = RequestData(
            params = params,
            id = "7",
            method = method
        )
        // Read before the try, so a failure in getAccessToken is not turned into a toast or a
        // false result here.
        var token = service.getAccessToken()
        // 不输出令牌本身
        println("Token:${token?.let { "***" }}")
        // 发送 JSON-RPC 请求
        var response = try {
            jsonRpcRequest.id = jsonRpcRequest.method
            jsonRpcRequest.jsonrpc = "2.0"

            if (token != null) {
                // "$token" yields the same string as the non-null token; only the body field
                // carries it.
                jsonRpcRequest.token = "$token"
            }
            println("Request Data:$jsonRpcRequest")    
            // The reply is decoded as ResponseResult<Boolean>, as declared on the variable.
            val response: ResponseResult<Boolean> = service.httpClient.post(requestUrl) {

                contentType(ContentType.Application.Json)
                setBody(jsonRpcRequest)

            }.body()
            println("Response Data:$response")
            // The server's error is shown only when result is null; a false result with an error
            // stays silent.
            if(response.result == null){
                if (response.error != null) {
                    NativeToast.show(response.error.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

            // 返回接口返回的数据
            response
        }catch (e: Exception) {
            if (e is CancellationException) throw e
            // Every branch builds a fallback with result = null, so the final step returns false
            // for all failures.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // 连接超时，可以显示专门的错误提示
                    ResponseResult( id = "-1", result = null, error = Error(message = "连接超时，无法建立连接", code = "-1"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // 请求整体超时，可以显示专门的错误提示
                    ResponseResult( id = "-1", result = null, error = Error(message = "请求超时，无法建立连接", code = "-2"))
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
                    ResponseResult( id = "-1", result = null, error = Error(message = "客户端请求异常", code = "-3"))
                }

                else -> {

                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e.javaClass.simpleName} ---")
                    
                    // Falls back from the message to the cause's message, then to 未知错误.
                    var errorMessage = e.message
                    if (errorMessage == null) {
                        errorMessage = e.cause?.message ?: "未知错误"
                    }
                    NativeToast.show(text = errorMessage, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)

                    // 其他类型异常
                    ResponseResult( id = "-1", result = null, error = Error(message = errorMessage, code = "-4"))
                }
            }

        }
        // true only for a result of true. A false result, a missing result and every failure all
        // read as false.
        return response.result ?: false
    }




    /**
     * 更新会话的 NeedUpdatePrompt 标志
     * @param sessionId 会话 ID
     * @return 是否更新成功
     */
    suspend fun updateSessionNeedUpdatePrompt(sessionId: String): Boolean {
        // Asks the server to set the session's NeedUpdatePrompt flag; the whole request is just
        // the session id wrapped in UpdateSessionRequestParams.
        val params = UpdateSessionRequestParams(sessionId)
        // The id and jsonrpc fields are filled in inside the try, not in this constructor call.
        val body = RequestData(params = params, method = "ChatJsonRpcApi.UpdateSessionNeedUpdatePrompt")
        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")
        // 2. 将 method 赋值给 id 字段
        try {
            // The id repeats the method name, ChatJsonRpcApi.UpdateSessionNeedUpdatePrompt.
            body.id = body.method
            body.jsonrpc = "2.0"
            token?.let {
                body.token = it
            }
            println("Request Data:$body")
            // The token goes only in the body; no header is added for this call.
            val response = service.httpClient.post {
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(body = body)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")

            // 3. 处理错误情况（非异常）
            if (response.result == null) {
                // The server's error is toasted only when no result string came back.
                response.error?.let { error ->
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = error.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                }
            }

            // Success means the result equals the exact string OK. Any other string, such as "ok",
            // or a missing result returns false.
            return response.result == "OK"

        } catch (e: Exception) {
            // Cancellation is rethrown. Every other branch builds a ResponseResult with result =
            // null, so the catch always ends in false.
            if (e is CancellationException) throw e
            // 捕获异常并构造错误结果
            val errorResult = when (e) {
                is ClientRequestException -> {
                    // 处理HTTP错误响应（4xx）
                    println("--- 客户端请求异常 ---")
                    val exceptionText = e.toString()
                    println("--- ${exceptionText} ---")

                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )

                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                else -> {
                    // 处理其他异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e} ---")
                    // Uses the exception's message or, when there is none, its toString, which at
                    // least names the exception class.
                    val exceptionText = e.message ?: e.toString() ?: "未知错误"
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = exceptionText,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-4",
                            message = exceptionText
                        )
                    )
                }
            }
            // errorResult.result is always null here, so this comparison yields false; the object
            // only gives the error the same shape as a server reply.
            return errorResult.result == "OK"
        }
    }

    /**
     * 使用最新的角色预设更新会话
     * @param sessionId 会话 ID
     * @return 是否更新成功
     */
    suspend fun updateSessionWithLatestCharacterPreset(sessionId: String): Boolean {
        // Same request, checks and fallbacks as updateSessionNeedUpdatePrompt; only the method
        // name ChatJsonRpcApi.UpdateSessionWithLatestCharacterPreset differs.
        val params = UpdateSessionRequestParams(sessionId)
        val body = RequestData(params = params, method = "ChatJsonRpcApi.UpdateSessionWithLatestCharacterPreset")
        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")
        // 2. 将 method 赋值给 id 字段
        try {
            body.id = body.method
            body.jsonrpc = "2.0"
            token?.let {
                body.token = it
            }
            println("Request Data:$body")
            val response = service.httpClient.post {
                url("https://openapi.rpc-host.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(body = body)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")

            // 3. 处理错误情况（非异常）
            if (response.result == null) {
                response.error?.let { error ->
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = error.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                }
            }

            // true only for the exact string OK.
            return response.result == "OK"

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // 捕获异常并构造错误结果
            val errorResult = when (e) {
                is ClientRequestException -> {
                    // 处理HTTP错误响应（4xx）
                    println("--- 客户端请求异常 ---")
                    val exceptionText = e.toString()
                    println("--- ${exceptionText} ---")

                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )

                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                else -> {
                    // 处理其他异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e} ---")
                    val exceptionText = e.message ?: e.toString() ?: "未知错误"
                    // 显示原生Toast错误
                    NativeToast.show(
                        text = exceptionText,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER,
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(
                            code = "-4",
                            message = exceptionText
                        )
                    )
                }
            }
            // Always false on this path, because each fallback sets result to null.
            return errorResult.result == "OK"
        }
    }

    /**
     * Generic JSON-RPC call for any method whose result is a Boolean. It is inline with a reified
     * T so that RequestData<T> keeps its full type when setBody serializes it. Because the
     * function is public and inline, everything it touches, such as service, NativeToast and the
     * Ktor calls, must stay public.
     */
    suspend inline fun <reified T> callMethod(method: String, params: T): Boolean {
        val requestData: RequestData<T> =
            RequestData(method = method, params = params)
        var responseResult: ResponseResult<Boolean>
        val token: String? = service.getAccessToken()
        // Prints <redacted> for a present token and null otherwise.
        println("Token:${if (token != null) "<redacted>" else null}")
        responseResult = try {
            // The id is the method argument itself, matching the other JSON-RPC calls, where id
            // repeats the method name.
            requestData.id = method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token;
            }
            println("Request Data:${requestData}")

            // The token is carried in requestData.token; no header is set.
            val response: HttpResponse = service.httpClient.post("https://openapi.rpc-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            // Decoded as ResponseResult<Boolean>, so the server's result must be a JSON boolean or
            // decoding fails into the else branch.
            val result: ResponseResult<Boolean> = response.body()
            println("Response Data:${result}")
            // The error is shown only when result is null.
            if (result.result == null) {
                result?.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // The decoded reply becomes responseResult unchanged.
            result
        } catch (e: Exception) {
            // Cancellation is rethrown. The remaining branches produce fallbacks with result =
            // null and codes "-1" to "-4".
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-1", "连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-2", "请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-3", "客户端请求异常"))
                }
                else -> {
                    println("--- 异常:  ${e.message} ---" )
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Message, then the exception's simple class name, then 未知错误.
                    val errorMessage = e.message
                        ?: e::class.simpleName
                        ?: "未知错误"
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-4", errorMessage))
                }
            }
        }
        // A missing result and every failure both give false.
        return responseResult.result ?: false
    }

    // Saves the member's base info over JSON-RPC; any failure is shown as a toast and yields false.
    suspend fun saveMemberInfo(params: UserUpdateRequestParams): Boolean {
        // Performs the same steps as callMethod with the method fixed to
        // UserJsonRpcApi.SaveMemberBaseInfo and T fixed to UserUpdateRequestParams, so any change
        // to the JSON-RPC steps should be made in both places.
        val requestData: RequestData<UserUpdateRequestParams> = RequestData(method = "UserJsonRpcApi.SaveMemberBaseInfo", params = params)
        var responseResult: ResponseResult<Boolean>
        val token: String? = service.getAccessToken()
        println("Token:${if (token != null) "<redacted>" else null}")
        // The id repeats the method name and the token goes into the body when present.
        responseResult = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token;
            }
            println("Request Data:${requestData}")

            val response: HttpResponse = service.httpClient.post("https://openapi.rpc-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            val result: ResponseResult<Boolean> = response.body()
            println("Response Data:${result}")
            if (result.result == null) {
                result?.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            result
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-1", "连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-2", "请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-3", "客户端请求异常"))
                }
                else -> {
                    println("--- 异常:  ${e.message} ---" )
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val errorMessage = e.message
                        ?: e::class.simpleName
                        ?: "未知错误"
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(result = null, id = "-1", error = Error("-4", errorMessage))
                }
            }
        }
        // true only when the server returns true.
        return responseResult.result ?: false
    }
}
