/*
 * Sends JSON-RPC 2.0 calls to one shared endpoint, plus a plain JSON POST to an agent endpoint,
 * all through the Ktor HttpClient and access token held by the TtsApiClient. The four RPC methods
 * run the same sequence: build a RequestData envelope, fetch the token, set id, version and token,
 * post it, decode a ResponseResult, and toast any server error. Network and decoding exceptions
 * are caught and turned into a synthetic ResponseResult carrying an error code from "-1" to "-4",
 * with a toast and log lines. Each method then returns the decoded result, or a neutral default
 * (empty list, 0 or empty string) whenever the result is null. Coroutine cancellation and failures
 * inside getAccessToken are not caught, so those still reach the caller.
 */
package app.rpc

import com.dalmeren.phantombox.model.AgentRequest
import com.dalmeren.phantombox.model.AgentResponse
import com.dalmeren.phantombox.model.CreateImageConfigItem
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.GenerateImageStatusItem
import com.dalmeren.phantombox.model.GetCharacterGenerateImgStatusRequest
import com.dalmeren.phantombox.model.GetRemainingTimesRequest
import com.dalmeren.phantombox.model.ReleaseCharacterParams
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
import kotlin.coroutines.cancellation.CancellationException
import network.TtsApiClient

/**
 * Holds no state of its own beyond the injected service. Each call builds a fresh RequestData and
 * reads the token anew, so calls do not share request objects.
 */
class ApiClient2(private val service: TtsApiClient) {
    suspend fun findCreateImageConfigList(): List<CreateImageConfigItem> {
        // This RPC takes no parameters, so only the method name is passed and the params type is
        // Unit.
        val requestData = RequestData<Unit>(
            method = "LmJsonRpcApi.FindCreateImageConfigList",
        )
        // The token is fetched before the try block, so an exception thrown by getAccessToken
        // propagates to the caller instead of becoming an error result. A null token only leaves
        // requestData.token unset.
        val token = service.getAccessToken()

        // Prints "Token:***" when a token exists and "Token:null" when it is null, because the let
        // block runs only for a non-null token. The log therefore shows whether a token is present
        // without showing its value.
        println("Token:${token?.let { "***" }}")

        // The try is used as an expression. Its value is either the decoded server response or the
        // synthetic ResponseResult built in a catch branch, so requestResult is never null here.
        val requestResult: ResponseResult<List<CreateImageConfigItem>> = try {
            // The JSON-RPC id mirrors the method name
            requestData.id = requestData.method
            // The protocol version is fixed at "2.0" for every call. The id is not a counter: each
            // call to this method sends the same id string,
            // "LmJsonRpcApi.FindCreateImageConfigList".
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }

            println("Request Data:${requestData}")

            // body decodes the JSON reply straight into the generic ResponseResult type. If the
            // reply does not match that type, an exception is thrown and handled by the else
            // branch below, giving code "-4".
            val repose = service.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<List<CreateImageConfigItem>>>()

            println("Response Data:${repose}")
            // A null result is treated as a server-side failure. The toast appears only when an
            // error object is also present; if both result and error are null, nothing is shown
            // and the caller just receives an empty list.
            if (repose.result == null) {
                repose.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }

            // The server response is returned even after a toast, so the null result flows on to
            // the default at the end of the method.
            repose
        } catch (e: Exception) {
            // Rethrowing is needed because catching Exception would otherwise swallow the
            // coroutine's CancellationException. Without it, a cancelled call would show a toast
            // and return a "-4" error result instead of cancelling.
            if (e is CancellationException) throw e
            // Exceptions map to fixed codes inside Error: "-1" for connect timeout, "-2" for
            // request timeout, "-3" for client request exception, and "-4" for anything else.
            // Every branch logs, shows a short centred toast and returns a result of null. The
            // first ResponseResult argument is "-1" in all four branches.
            when (e) {
                is ConnectTimeoutException -> {
                    // Reached when the TCP connection cannot be opened within the client's connect
                    // timeout. The text means "connection timed out, unable to establish
                    // connection".
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    // Ktor raises this when the whole request exceeds the timeout configured on
                    // the client, after a connection may already exist.
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    // Ktor raises ClientRequestException for 4xx responses when response
                    // validation is enabled on the client. The full exception, including its
                    // status, goes only to the log; the toast shows the generic text "client
                    // request exception".
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Falls back from message to localizedMessage and then to "未知错误" ("unknown
                    // error"). For example, an exception with no message produces a toast and an
                    // Error("-4") that both carry "未知错误".
                    val errorMessage = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-4", errorMessage)
                    )
                }
            }
        }

        // Every failure returns an empty list, just as a successful empty reply does, so callers
        // can tell them apart only through the toast. Example: a connect timeout produces
        // Error("-1", …) with a null result, and the method returns emptyList().
        return requestResult.result ?: emptyList()
    }

    /**
     * The caller's request object is sent unchanged as params. The flow matches
     * findCreateImageConfigList, with a list of image-status items as the decoded result.
     */
    suspend fun getCharacterGenerateImgStatus(request: GetCharacterGenerateImgStatusRequest): List<GenerateImageStatusItem> {
        val requestData = RequestData<GetCharacterGenerateImgStatusRequest>(
            params = request,
            method = "CharacterJsonRpcApi.GetCharacterGenerateImgStatus",
        )
        val token = service.getAccessToken()

        println("Token:${token?.let { "***" }}")

        val requestResult: ResponseResult<List<GenerateImageStatusItem>> = try {
            // Because the id copies the method name, every status query sends the same id,
            // "CharacterJsonRpcApi.GetCharacterGenerateImgStatus".
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }

            println("Request Data:${requestData}")

            val repose = service.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<List<GenerateImageStatusItem>>>()

            println("Response Data:${repose}")
            // A status query that fails on the server shows the server's error message, and the
            // method then yields an empty list.
            if (repose.result == null) {
                repose.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }

            repose
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val errorMessage = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-4", errorMessage)
                    )
                }
            }
        }

        return requestResult.result ?: emptyList()
    }

    /**
     * Queries GetMemberRights for the right named "genImage" and decodes the result as a single
     * Int.
     */
    suspend fun getRemainingTimes(): Int {
        val requestData = RequestData<GetRemainingTimesRequest>(
            params = GetRemainingTimesRequest("genImage"),
            method = "RightsJsonRpcApi.GetMemberRights",
        )
        val token = service.getAccessToken()

        println("Token:${token?.let { "***" }}")

        val requestResult: ResponseResult<Int> = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }

            println("Request Data:${requestData}")

            val repose = service.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<Int>>()

            println("Response Data:${repose}")
            if (repose.result == null) {
                repose.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }

            repose
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val errorMessage = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-4", errorMessage)
                    )
                }
            }
        }

        // A null result becomes 0. Example: a request timeout yields Error("-2", …) with a null
        // result, so the method returns 0, the same value the server would send when no uses
        // remain.
        return requestResult.result ?: 0
    }

    /**
     * The caller chooses the RPC method name, so one function can serve several release methods.
     * The id then becomes whatever name was passed in.
     */
    suspend fun releaseCharacter(method: String, params: ReleaseCharacterParams): String {
        val requestData = RequestData<ReleaseCharacterParams>(
            params = params,
            method = method,
        )
        // Logs the method and params before the token is fetched, so the log line appears even if
        // getAccessToken later throws.
        println("releaseCharacter method: $method, params: $params")
        val token = service.getAccessToken()

        println("Token:${token?.let { "***" }}")

        val requestResult: ResponseResult<String> = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }

            println("Request Data:${requestData}")

            val repose = service.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<String>>()

            println("Response Data:${repose}")
            if (repose.result == null) {
                repose.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }

            repose
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-1", "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-2", "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-3", "客户端请求异常")
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val errorMessage = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        "-1",
                        null,
                        Error("-4", errorMessage)
                    )
                }
            }
        }

        // Logs the final ResponseResult, whether it came from the server or from a catch branch,
        // before the default is applied.
        println("releaseCharacter response: $requestResult")
        // Returns an empty string when there is no result, for server errors and caught exceptions
        // alike.
        return requestResult.result ?: ""
    }

    /**
     * Posts to a separate agent endpoint without the JSON-RPC envelope: no id, version or method
     * is added, and the request is sent as given. Success is decided by a numeric code, not by a
     * null check.
     */
    suspend fun askAgent(request: AgentRequest): String {
        val token = service.getAccessToken()

        val agentResponse: AgentResponse<String> = try {
            println("--- 调用Agent API: $request ---")

            // The token travels in an HTTP header named "token" instead of the body, and the
            // header is left off when the token is null.
            val response = service.httpClient.post("https://ai.service.example/api/v1/agent") {
                contentType(ContentType.Application.Json)
                if (token != null) {
                    header("token", token)
                }
                setBody(request)
            }.body<AgentResponse<String>>()

            println("--- 调用Agent API 响应: $response ---")

            // 如果有错误信息，可以显示Toast
            if (response.code != 0) {
                // Any non-zero code counts as a failure and its message is toasted. The response
                // is still returned, so any data it carries reaches the caller.
                NativeToast.show(
                    response.message,
                    ToastDuration.SHORT,
                    ToastGravity.CENTER
                )
            }

            response
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // The catch branches build an AgentResponse with only a message, so code and
                    // data take their constructor defaults. No numeric error codes are assigned
                    // here, unlike the RPC methods.
                    AgentResponse(
                        message = "连接超时，无法建立连接"
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    AgentResponse(
                        message = "请求超时，无法建立连接"
                    )
                }

                is ClientRequestException -> {
                    // Only the exception message is logged here, whereas the RPC methods print the
                    // whole exception.
                    println("--- 客户端请求异常: ${e.message} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    AgentResponse(
                        message = "客户端请求异常"
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    // Unlike the RPC methods, this has no localizedMessage step: a null message
                    // goes straight to "未知错误".
                    val errorMessage = e.message ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    AgentResponse(
                        message = errorMessage
                    )
                }
            }
        }

        // Returns the data string, or an empty string when data is null after a failure or an
        // empty reply.
        return agentResponse.data ?: ""
    }
}
