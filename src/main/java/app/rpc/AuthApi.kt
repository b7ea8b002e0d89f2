/*
 * Turns three auth remote calls into suspend functions that each return a nullable result: login,
 * sending an SMS code, and SMS login. Each method builds a RequestData envelope naming the remote
 * method and passes it, with an optional access token, to TtsApiClient.request. On failure the
 * caught exception becomes a locally built ResponseResult with id "-1" and a negative error code.
 * The methods share no state beyond the injected client and can be called in any order. Only
 * sendSms reads the client's stored access token.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.LoginInfo
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SmsParams
import com.dalmeren.phantombox.model.UserToken
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import network.TtsApiClient

/**
 * Wraps the JSON-RPC auth calls made through TtsApiClient. Each method catches any Exception from
 * the request other than cancellation, shows a short centered toast, and returns null instead of
 * throwing.
 */
class AuthApi(private val service: TtsApiClient) {

    /**
     * Sends UserJsonRpcApi.Login and returns the server's UserToken, or null. The caller gets null
     * both when the server returns no result and when any non-cancellation exception is caught.
     */
    suspend fun login(info: LoginInfo): UserToken? {
        val data = RequestData<LoginInfo>(
            method = "UserJsonRpcApi.Login",
            params = info,
        )
        // A bare null has type Nothing?, so the request always goes out with no token and the log
        // line below always prints Token:null.
        val token = null
        println("Token:${token}")
        // The try is an expression, so response holds either the parsed reply or the fallback from
        // a catch branch, and is never null afterwards.
        val response: ResponseResult<UserToken> = try {
            service.request<LoginInfo, UserToken>(
                token = token,
                body = data
            )
        } catch (e: Exception) {
            // Branches are matched top down and the first matching type wins.
            // CancellationException is rethrown first so a cancelled coroutine stops instead of
            // being turned into a toast and a null result.
            when (e) {
                is CancellationException -> throw e
                is ConnectTimeoutException -> {
                    // 明确捕获：连接超时，服务器不可达
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // Codes run -1 for connect timeout, -2 for request timeout, -3 for client
                    // request errors and -4 for anything else. The id "-1" marks these results as
                    // built locally rather than parsed from the server.
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    // 也可以捕获这个，但上面的更精准
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    // Ktor raises ClientRequestException for 4xx statuses when response validation
                    // is on. Printing e writes its message to the log.
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = "客户端请求异常")
                    )
                }

                else -> {
                    println("""--- 异常:  ${e.message} ---""")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Falls back from the message to the class's simple name, then to a fixed
                    // text, because simpleName is null for anonymous classes. For example, an
                    // IOException with a null message yields the toast text IOException.
                    val errorMessage =
                        e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // 捕获其他所有网络和序列化异常
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errorMessage)
                    )
                }
            }
        }
        // Only result leaves the method, so the error code built above never reaches the caller.
        return response.result
    }


    /**
     * Asks the server to send an SMS of type smsType to phone. Returns the server's Boolean, or
     * null on a caught failure or an absent result.
     */
    suspend fun sendSms(
        phone: String,
        smsType: String
    ): Boolean? {
        val data = RequestData<SmsParams>(
            method = "SmsJsonRpcApi.SendSms",
            params = SmsParams(
                phone = phone,
                smsType = smsType,
            ),
        )
        // The stored token may be null; it is passed to request unchanged.
        val token = service.getAccessToken()
        // The access token itself is not written to the log
        println("Token:${if (token == null) null else "***"}")
        val response: ResponseResult<Boolean> = try {
            // The type arguments fix the body as SmsParams and decode the result as Boolean.
            service.request<SmsParams, Boolean>(
                token = token,
                body = data
            )
        } catch (e: Exception) {
            // This is the same mapping as in login. Changes to codes or messages must be repeated
            // in all three methods to keep callers seeing the same toasts.
            when (e) {
                is CancellationException -> throw e
                is ConnectTimeoutException -> {
                    // 明确捕获：连接超时，服务器不可达
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    // 也可以捕获这个，但上面的更精准
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    // Only the exception text is logged; the toast shows a fixed message for every
                    // 4xx case.
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = "客户端请求异常")
                    )
                }

                else -> {
                    println("""--- 异常:  ${e.message} ---""")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Same fallback order as in login. A message that is present but empty still
                    // wins over the class name, because only null triggers the fallback.
                    val errorMessage =
                        e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // 捕获其他所有网络和序列化异常
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errorMessage)
                    )
                }
            }
        }
        // A server reply of false and a failure reach the caller as different values, false and
        // null, so callers must check for both.
        return response.result
    }

    /**
     * Follows the same flow as login, but targets UserLoginJsonRpcApi.SmsLogin, which has a
     * different service prefix from the UserJsonRpcApi.Login call.
     */
    suspend fun smsLogin(info: LoginInfo): UserToken? {
        val data = RequestData<LoginInfo>(
            method = "UserLoginJsonRpcApi.SmsLogin",
            params = info,
        )
        // As in login, no stored token is read here, unlike sendSms.
        val token = null
        println("Token:${token}")
        val response: ResponseResult<UserToken> = try {
            service.request<LoginInfo, UserToken>(
                token = token,
                body = data
            )
        } catch (e: Exception) {
            // The branch order matters here as in the other methods: cancellation first, then the
            // two timeout types, then 4xx errors, with else catching the rest.
            when (e) {
                is CancellationException -> throw e
                is ConnectTimeoutException -> {
                    // 明确捕获：连接超时，服务器不可达
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    // 也可以捕获这个，但上面的更精准
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = "客户端请求异常")
                    )
                }

                else -> {
                    println("""--- 异常:  ${e.message} ---""")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // The same text is used for the toast and for the error message, so the user
                    // sees the raw exception message.
                    val errorMessage =
                        e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // 捕获其他所有网络和序列化异常
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errorMessage)
                    )
                }
            }
        }
        // Returns null on every caught failure and whenever the server's reply has no result.
        return response.result
    }


}
