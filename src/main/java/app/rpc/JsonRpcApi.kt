/*
 * Sends JSON-RPC 2.0 calls as POST requests to one endpoint, using the HTTP client held by
 * TtsApiClient. Each method builds a RequestData, copies the method name into id, sets the version
 * and an optional token, then decodes the reply into a ResponseResult. Network and client failures
 * are caught, shown with NativeToast and turned into a synthetic ResponseResult with id -1 and an
 * error code. Callers therefore get a plain value rather than an exception, except on
 * cancellation.
 */
package app.rpc

import com.dalmeren.phantombox.model.MemberAuthentication
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SystemLikeAndTagResult
import com.dalmeren.phantombox.model.Error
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
 * Holds no state of its own; each call reads the token and HTTP client from service at call time.
 */
class JsonRpcApi(
    private val service: TtsApiClient
) {

    /**
     * Returns true only when the server sends a non-null result. Timeouts, 4xx replies, other
     * exceptions and server-side errors all end as false after a toast, and none of them is
     * rethrown. Cancellation is still propagated.
     */
    suspend fun getMemberAuthentication(): Boolean {
        val requestData = RequestData<Unit>(method = "UserJsonRpcApi.GetMemberAuthentication")

        // The token is read once per call; when it is null, the token field of RequestData is left
        // as constructed.
        val token = service.getAccessToken()
        println("Token:${if (token != null) "***" else "null"}")
        val response = try {
            // The id reuses the method string, e.g. "UserJsonRpcApi.GetMemberAuthentication",
            // rather than a counter.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            println("Request Data:$requestData")
            val resp = service.httpClient.post("https://api.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<MemberAuthentication>>()
            println("Response Data:"+ resp)
            // A reply with both result and error null shows no toast but still counts as a failure
            // in the return value.
            if (resp.result == null) {
                resp.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }
            resp
        }  catch (ce: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<MemberAuthentication>("-1", null, Error("-2","请求超时，无法建立连接"))
        } catch (cte: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<MemberAuthentication>("-1", null, Error("-1","连接超时，无法建立连接"))
        } catch (cre: ClientRequestException) {
            // HTTP 4xx 错误
            println("--- 客户端请求异常 ---")
            println("--- $cre ---")
            NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<MemberAuthentication>("-1", null, Error("-3","客户端请求异常"))
        } catch (e: Exception) {
            // CancellationException is an Exception, so without this rethrow a cancelled coroutine
            // would be reported as an error and the caller would carry on as if the call had
            // finished.
            if (e is CancellationException) throw e
            println("--- 异常:  ${e.message} ---")
            val exceptionType = e::class.simpleName
            println("--- 异常类型: $exceptionType ---")
            // Falls back from message to localizedMessage to the fixed text 未知错误, and the same
            // text goes into both the toast and the error.
            val errorText = e.message ?: e.localizedMessage ?: "未知错误"
            NativeToast.show("$errorText", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<MemberAuthentication>("-1", null, Error("-4","$errorText"))
        }
        // Every synthetic failure response carries a null result, so any caught error maps to
        // false.
        return response.result != null
    }

    suspend fun findSystemLikeAndTag(): SystemLikeAndTagResult {
        val requestData = RequestData<Unit>(method = "ProductJsonRpcApi.FindSystemLikeAndTag")

        // 此接口不携带访问令牌
        val token: String? = null
        println("Token:$token")
        val response = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            println("Request Data:$requestData")
            val resp = service.httpClient.post("https://api.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<SystemLikeAndTagResult>>()
            println("Response Data:"+ resp)
            // As in the member check, a server error is shown as a toast, and the reply is still
            // passed on to the fallback below.
            if (resp.result == null) {
                resp.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }
            resp
        }  catch (ce: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<SystemLikeAndTagResult>("-1", null, Error("-2","请求超时，无法建立连接"))
        } catch (cte: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<SystemLikeAndTagResult>("-1", null, Error("-1","连接超时，无法建立连接"))
        } catch (cre: ClientRequestException) {
            // HTTP 4xx 错误
            println("--- 客户端请求异常 ---")
            println("--- $cre ---")
            NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<SystemLikeAndTagResult>("-1", null, Error("-3","客户端请求异常"))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("--- 异常:  ${e.message} ---")
            val exceptionType = e::class.simpleName
            println("--- 异常类型: $exceptionType ---")
            val errorText = e.message ?: e.localizedMessage ?: "未知错误"
            NativeToast.show("$errorText", ToastDuration.SHORT, ToastGravity.CENTER)
            ResponseResult<SystemLikeAndTagResult>("-1", null, Error("-4","$errorText"))
        }
        // On any failure the caller gets two empty lists, so a failed call and a genuinely empty
        // result look the same.
        return response.result ?: SystemLikeAndTagResult(emptyList(), emptyList())
    }

}
