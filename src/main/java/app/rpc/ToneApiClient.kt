/*
 * Wraps four JSON-RPC calls that share one HTTP client and one endpoint: a tone page lookup, a
 * tone config detail fetch, a tone config save, and a synchronous TTS request. Each method follows
 * the same path. It fills a RequestData envelope with the method name, id, protocol version and an
 * optional token, then posts it as JSON and decodes a ResponseResult. If the server reports an
 * error, or any non-cancellation exception occurs, it shows a toast. Only findTonePage surfaces
 * failures by throwing; the other three fall back to an empty value.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.GetToneConfigDetailRequest
import com.dalmeren.phantombox.model.GetToneConfigDetailResult
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SaveToneConfigRequest
import com.dalmeren.phantombox.model.SyncTTSRequest
import com.dalmeren.phantombox.model.TonePageRequest
import com.dalmeren.phantombox.model.TonePageResult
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only the TtsApiClient it is given, reading its httpClient and getAccessToken on every
 * call, so token changes there take effect on the next request without any state kept here.
 */
class ToneApiClient(val service: TtsApiClient) {

    /**
     * Sends no token. On a failure it shows a toast and throws its error, so the caller can tell a
     * failed call from an empty page.
     */
    suspend fun findTonePage(request: TonePageRequest): TonePageResult {
        // The method string picks the server-side handler, and the request object travels
        // unchanged as params.
        val reqBody = RequestData(method = "ToneJsonRpcApi.FindTonePage", params = request)
        val httpclient = service.httpClient
        // 该请求不附带访问令牌
        val token = null
        // With a null token this always prints "Token:null".
        println("Token:" + token)
        // Declared nullable and mutable because either the try block or the catch branch assigns
        // it, never both on a successful call.
        var response: ResponseResult<TonePageResult>?= null
        try {
            // The id reuses the method name, and jsonrpc pins the JSON-RPC 2.0 envelope version;
            // both are set before the token so the envelope is complete when it is logged.
            reqBody.id = reqBody.method
            reqBody.jsonrpc = "2.0"
            token?.let{
                reqBody.token = it
            }
            val requestData = "Request Data:" + reqBody
            println(requestData)

                // If the body cannot be decoded into ResponseResult<TonePageResult>, the exception
                // lands in the catch below and, not being one of the three named types, takes the
                // else branch with code "-4".
                response = httpclient.post("https://openapi.voicebox.example/JsonRpc") {
                 contentType(ContentType.Application.Json)

                setBody(reqBody)
            }.body<ResponseResult<TonePageResult>>() // 自动将JSON响应体反序列化
            val responseBody = "Response Data:" + response
            println(responseBody)
            // A toast appears only when result is null and error is present. A response carrying
            // both a result and an error shows nothing, and the result is used.
            if (response.result == null) {
                var exception: Error? = response.error
                if (exception != null) {
                    NativeToast.show(exception.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown before the mapping so a cancelled coroutine stops instead
            // of being turned into a toast and a synthetic error response.
            if (e is CancellationException) throw e
            // Every failure becomes a ResponseResult whose first argument is "-1" and whose result
            // is null. The Error code tells the causes apart: "-1" connect timeout, "-2" request
            // timeout, "-3" client request exception, "-4" anything else.
            val responseBody: ResponseResult<TonePageResult> = when (e) {
                is ConnectTimeoutException -> {
                    // ConnectTimeoutException means no connection was made within the connect
                    // timeout, so no request reached the server.
                    println("--- 连接超时，无法建立连接 ---")
                    val error = "连接超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", error))
                }

                is HttpRequestTimeoutException -> {
                    // HttpRequestTimeoutException covers the whole request exceeding its timeout,
                    // which can happen after the connection was made.
                    println("--- 请求超时，无法建立连接 ---")
                    val error = "请求超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", error))
                }

                is ClientRequestException -> {
                    // Ktor uses ClientRequestException for a 4xx response; the exception,
                    // including its text, is printed, but the toast shows only a fixed message.
                    println("--- 客户端请求异常 ---")
                    var msg = "--- " + e + " ---"
                    println(msg)
                    val error = "客户端请求异常"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", error))
                }

                else -> {
                    // Any other exception is logged with its message and fully qualified class
                    // name before the user sees a toast.
                    println("--- 异常:  ${e.message} ---")
                    val errorType = "--- 异常类型: ${e::class.qualifiedName} ---"
                    println(errorType)
                    // Falls back from message to localizedMessage to fixed text. For example, an
                    // exception with neither set yields Error("-4", fixed text), and findTonePage
                    // then throws with that text.
                    val message = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", message))
                }
            }
            // Replaces whatever the try block may have assigned, so the returned value always
            // reflects the failure.
            response = responseBody
        }
        // Every path sets response: the post assigns it, and if anything in the try throws, the
        // catch overwrites it. An error, from the server or the catch, is thrown, so the caller can
        // tell it from an empty page; a null result without an error yields an empty list.
        return response!!.result ?: response.error?.let { throw IllegalStateException(it.message) } ?: TonePageResult(list = emptyList())
    }

    /**
     * Unlike findTonePage, failures are not thrown here. A server error or a caught exception
     * gives an object with an empty timbre_weights list, so the caller sees the same value for a
     * failed call and for a config with no weights.
     */
    suspend fun getToneConfigDetail(request: GetToneConfigDetailRequest): GetToneConfigDetailResult {
        val reqBody = RequestData(method = "ToneJsonRpcApi.GetToneConfigDetail", params = request)
        // A null token still sends the request; the let below then leaves the envelope's token
        // untouched.
        val token = service.getAccessToken()
        // Logs "***" when a token exists and "null" otherwise, so the token value itself is never
        // printed on this line.
        println("Token:" + token?.let { "***" })
        val httpclient = service.httpClient
        // Same nullable holder as in findTonePage, filled by the post on success or by the catch
        // on failure.
        var response: ResponseResult<GetToneConfigDetailResult>?= null
        try {
            reqBody.id = reqBody.method
            reqBody.jsonrpc = "2.0"
            token?.let{
                reqBody.token = it
            }
            val requestData = "Request Data:" + reqBody
            println(requestData)

            response = httpclient.post("https://openapi.voicebox.example/JsonRpc") {
                contentType(ContentType.Application.Json)

                setBody(reqBody)
            }.body<ResponseResult<GetToneConfigDetailResult>>() // 自动将JSON响应体反序列化
            val responseBody = "Response Data:" + response
            println(responseBody)
            // The server's error message is toasted here, but the method still returns normally
            // via the fallback below.
            if (response.result == null) {
                var exception: Error? = response.error
                if (exception != null) {
                    NativeToast.show(exception.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
        } catch (e: Exception) {
            // Cancellation must propagate; without this check it would be reported as a code "-4"
            // failure.
            if (e is CancellationException) throw e
            // Same four-way mapping and codes as in findTonePage, typed for
            // GetToneConfigDetailResult.
            val responseBody: ResponseResult<GetToneConfigDetailResult> = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val error = "连接超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", error))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val error = "请求超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", error))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    var msg = "--- " + e + " ---"
                    println(msg)
                    val error = "客户端请求异常"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", error))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    val errorType = "--- 异常类型: ${e::class.qualifiedName} ---"
                    println(errorType)
                    val message = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", message))
                }
            }
            response = responseBody
        }
        // For example, a connect timeout sets result to null with Error("-1", ...), so this
        // returns GetToneConfigDetailResult(timbre_weights = emptyList()) after the toast.
        return response.result ?: GetToneConfigDetailResult(timbre_weights = emptyList())
    }

    /**
     * Returns the server's string result. On any reported or caught failure it returns "" after a
     * toast, so an empty string is the only failure signal the caller gets.
     */
    suspend fun saveToneConfig(request: SaveToneConfigRequest): String {
        val reqBody = RequestData(method = "ToneJsonRpcApi.SaveToneConfig", params = request)
        // The save request carries the token when the service provides one.
        val token = service.getAccessToken()
        println("Token:" + token?.let { "***" })
        val httpclient = service.httpClient
        var response: ResponseResult<String>?= null
        try {
            reqBody.id = reqBody.method
            reqBody.jsonrpc = "2.0"
            token?.let{
                reqBody.token = it
            }
            val requestData = "Request Data:" + reqBody
            println(requestData)

            response = httpclient.post("https://openapi.voicebox.example/JsonRpc") {
                contentType(ContentType.Application.Json)

                setBody(reqBody)
            }.body<ResponseResult<String>>() // 自动将JSON响应体反序列化
            val responseBody = "Response Data:" + response
            println(responseBody)
            // An error from the server is toasted here, and the method then returns "" from the
            // fallback.
            if (response.result == null) {
                var exception: Error? = response.error
                if (exception != null) {
                    NativeToast.show(exception.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
        } catch (e: Exception) {
            // Rethrown so cancellation of the calling coroutine is not reported as a save failure.
            if (e is CancellationException) throw e
            // Maps exceptions to the same codes, "-1" through "-4", as the other methods.
            val responseBody: ResponseResult<String> = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val error = "连接超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", error))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val error = "请求超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", error))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    var msg = "--- " + e + " ---"
                    println(msg)
                    val error = "客户端请求异常"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", error))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    val errorType = "--- 异常类型: ${e::class.qualifiedName} ---"
                    println(errorType)
                    val message = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", message))
                }
            }
            response = responseBody
        }
        // A null result, whether from a server error or a caught exception, becomes "".
        return response.result ?: ""
    }

    /**
     * Uses a method name with a different prefix on the same endpoint and envelope format. Its
     * result string is returned as is, with "" on failure.
     */
    suspend fun syncTts(request: SyncTTSRequest): String {
        val reqBody = RequestData(method = "MinimaxToneJsonRpcApi.SyncTTS", params = request)
        // Token handling matches the other token-bearing calls: fetched once per call and attached
        // only when non-null.
        val token = service.getAccessToken()
        println("Token:" + token?.let { "***" })
        val httpclient = service.httpClient
        var response: ResponseResult<String>?= null
        try {
           reqBody.id = reqBody.method
           reqBody.jsonrpc = "2.0"
           token?.let{
               reqBody.token = it
           }
            val requestData = "Request Data:" + reqBody
            println(requestData)

            response = httpclient.post("https://openapi.voicebox.example/JsonRpc") {
                contentType(ContentType.Application.Json)

                setBody(reqBody)
            }.body<ResponseResult<String>>() // 自动将JSON响应体反序列化
            val responseBody = "Response Data:" + response
            println(responseBody)
            // As in the other methods, the toast fires only when no result came back and an error
            // object is present.
            if (response.result == null) {
                var exception: Error? = response.error
                if (exception != null) {
                    NativeToast.show(exception.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
        } catch (e: Exception) {
            // Cancellation bypasses the toast and mapping below.
            if (e is CancellationException) throw e
            // The exception-to-code mapping is repeated here, so changing a code or message means
            // editing all four methods.
            val responseBody: ResponseResult<String> = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val error = "连接超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-1", error))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val error = "请求超时，无法建立连接"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", error))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    var msg = "--- " + e + " ---"
                    println(msg)
                    val error = "客户端请求异常"
                    NativeToast.show(error, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", error))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    val errorType = "--- 异常类型: ${e::class.qualifiedName} ---"
                    println(errorType)
                    val message = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", message))
                }
            }
            response = responseBody
        }
        // For example, a 4xx response caught as ClientRequestException leaves result null with
        // Error("-3", ...), so the caller receives "".
        return response.result ?: ""
    }
}
