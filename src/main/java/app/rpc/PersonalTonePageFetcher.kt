/*
 * Fetches one page of a user's personal tones through a JSON-RPC call over the TtsApiClient's HTTP
 * client. The single suspend method builds a RequestData envelope and adds the access token when
 * there is one. It posts the envelope as JSON and decodes the reply as a ResponseResult. Server
 * errors and transport failures are shown to the user as a short centered toast, and transport
 * failures become a failed ResponseResult. A failed result that carries an error ends in an
 * IllegalStateException, and a reply with neither result nor error gives an empty page.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.FindUserPersonalTonePageRequest
import com.dalmeren.phantombox.model.FindUserPersonalTonePageResult
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException
import network.TtsApiClient

/**
 * 个人音色分页 API 获取器
 */
class PersonalTonePageFetcher(private val service: TtsApiClient) {
    suspend fun fetchPersonalTonePage(request: FindUserPersonalTonePageRequest): FindUserPersonalTonePageResult {
        val requestData = RequestData<FindUserPersonalTonePageRequest>(
            method = "ToneJsonRpcApi.FindUserPersonalTonePage",
            params = request,
            id = "7"
        )
        // The token is read outside the try, so any exception from getAccessToken reaches the
        // caller directly, with no toast and no error code.
        val token=service.getAccessToken()
        // Only whether a token exists is logged; its value is masked.
        println("Token:${if (token != null) "***" else "null"}")
        val responseResult = try {
            // The id is overwritten with the method name, so the "7" given to the constructor is
            // never sent.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // With no token, the request goes out with whatever token value RequestData holds by
            // default.
            if(token!=null){
                requestData.token = token
            }
            println("Request Data:$requestData")
            val response = service.httpClient.post("https://api.tone-service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }
            // A reply that cannot be decoded throws here and ends up in the catch-all branch with
            // code "-4".
            val responseData = response.body<ResponseResult<FindUserPersonalTonePageResult>>()
            println("Response Data:$responseData")
           // A toast appears only when result is null. A reply with both a result and an error
           // shows nothing and still returns the result.
           if(responseData.result==null){
               responseData.error?.let {
                   NativeToast.show(
                       it.message, ToastDuration.SHORT, ToastGravity.CENTER
                   )
               }
           }
            responseData
        } catch (e: Exception) {
            // Every branch except cancellation builds a failed result instead of rethrowing. The outer code is always
            // "-1" and only the error code differs: -1 connect timeout, -2 request timeout, -3
            // client request error, -4 anything else.
            when (e) {
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error("-1","连接超时，无法建立连接"),
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error("-2","请求超时，无法建立连接"),
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error("-3","客户端请求异常"),
                    )
                }

                is CancellationException -> throw e

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // The message falls back first to the exception's class name and then to a
                    // fixed text, so the toast and the error always get a non-null string.
                    val errMsg = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1", result = null, error = Error("-4",errMsg),
                    )
                }
            }

        }
        // A failed call throws its error, so callers can tell it from an empty page; the user has
        // already seen the toast.
        return responseResult.result ?: responseResult.error?.let { throw IllegalStateException(it.message) } ?: FindUserPersonalTonePageResult(emptyList())
    }
}
