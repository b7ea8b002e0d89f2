/*
 * Fetches a system article's content for a given state over JSON-RPC, using the TtsApiClient's
 * HTTP client and access token. fetchArticleByState builds the request, fills in the id, protocol
 * version and optional token, posts it and decodes a ResponseResult<Agreement>. Server errors and
 * thrown exceptions are shown as toasts. Exceptions pass through handleFailure, which turns them
 * into a result-less ResponseResult, so the caller gets either the article content or an empty
 * string.
 */
package app.rpc

import com.dalmeren.phantombox.model.Agreement
import com.dalmeren.phantombox.model.AgreementParams
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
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
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import network.TtsApiClient

class ArticleFetcher(val service: TtsApiClient) {

    suspend fun fetchArticleByState(state: String): String? {
        val requestData = RequestData<AgreementParams>(
            params = AgreementParams(state),
            id = "7",
            method = "OperationsJsonRpcApi.GetSystemArticleByState"
        )

        val token = service.getAccessToken()
        // Only whether a token exists is logged, never its value.
        println("Token:${if (token != null) "<redacted>" else "null"}")

        val result = try {
            // The JSON-RPC id carries the method name
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // Without a token the request is sent with whatever token field RequestData already
            // holds.
            if (token != null) {
                requestData.token = token
            }

            println("Request Data:$requestData")

            val response = service.httpClient.post("https://openapi.backend.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<Agreement>>()

            println("Response Data:$response")

            // A server error is toasted only when no result came back; the response is returned
            // either way.
            if (response.result == null) {
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            response
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation propagates instead of
            // becoming an error toast and an empty string.
            currentCoroutineContext().ensureActive()
            // Every other failure becomes a ResponseResult with a null result, so the caller falls
            // through to the empty string.
            handleFailure(e)
        }

        val data = result.result
        return if (data != null) data.content else ""
    }

    private fun handleFailure(e: Exception): ResponseResult<Agreement> {
        // Every branch uses outer code "-1"; the inner Error code tells the cases apart: -1
        // connect timeout, -2 request timeout, -3 client request error, -4 anything else.
        return when (e) {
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
                println("--- $e ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error("-3", "客户端请求异常"))
            }

            else -> {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                // Falls back to the cause's message, then to a fixed text, so the toast never
                // shows null.
                val errorMsg = e.message ?: e.cause?.message ?: "未知错误"
                NativeToast.show(errorMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error("-4", errorMsg))
            }
        }
    }
}
