/*
 * Fetches background music over JSON-RPC 2.0, either one page of tracks by type or the list of
 * music categories, through the shared Ktor client. Both methods build a RequestData, replace its
 * id with the method name, set the protocol version, POST it as JSON and decode a ResponseResult.
 * Every exception except cancellation is caught, shown as a toast and turned into a ResponseResult
 * with a null result and an error code from -1 to -4. Callers get an empty page or list when a
 * call fails, so a failure and a genuinely empty answer look the same to them.
 */
package app.rpc

import com.dalmeren.phantombox.model.BackgroundMusicPageRequest
import com.dalmeren.phantombox.model.BackgroundMusicPageResult
import com.dalmeren.phantombox.model.BackgroundMusicType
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
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException
import network.TtsApiClient

/**
 * Holds no state besides service; both methods post through service.httpClient, whose
 * configuration decides how RequestData is serialized and when the timeout exceptions handled
 * below are raised.
 */
class BackgroundMusicApi(val service: TtsApiClient) {

    //查询背景音乐列表
    suspend fun findBackgroundMusicPage(body: BackgroundMusicPageRequest): BackgroundMusicPageResult {
        val token: String? = null
        val m = "ProductJsonRpcApi.FindBackgroundMusicPageByType"
        val data = RequestData(params = body, id = "7", method = m)
        println("Token:$token")

        val result: ResponseResult<BackgroundMusicPageResult> = try {

            // The id given to the constructor is overwritten, so the request goes out with id
            // ProductJsonRpcApi.FindBackgroundMusicPageByType rather than 7.
            data.id = data.method
            data.jsonrpc = "2.0"
            if (token != null) {
                data.token = token
            }
            println("Request Data:$data")


            val response = service.httpClient.post {
                method = HttpMethod.Post
                url("https://api.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(data)
            }

            // Decoding runs inside the try, so a body that does not match ResponseResult lands in
            // the else branch with code -4 instead of escaping.
            val result = response.body<ResponseResult<BackgroundMusicPageResult>>()
            println("Response Data:$result")
            // When result is missing, the server's error message is toasted, but the response is
            // still returned and becomes an empty page at the end.
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            result

        } catch (e: Exception) {
            // Each exception type maps to its own code: -1 for a connect timeout, -2 for a request
            // timeout, -3 for a ClientRequestException, which Ktor raises for 4xx responses when
            // expectSuccess is on, and -4 for anything else.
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

                is CancellationException -> throw e

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    val errorType = "--- 异常类型: ${e::class.simpleName} ---"
                    println(errorType)
                    // The message falls back to the class name and then to fixed text, so the
                    // toast never gets null; for example, an exception with no message shows its
                    // simple class name.
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(errorMessage, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", errorMessage))

                }
            }
        }
        // A null result, from either a server error or any caught failure, yields a page with an
        // empty list.
        return result.result ?: BackgroundMusicPageResult(emptyList())
    }

    //查询背景音乐的分类
    suspend fun findBackgroundMusicTypeList(): List<BackgroundMusicType> {
        val token: String? = null
        val m = "ProductJsonRpcApi.FindBackgroundMusicTypeList"
        // This call takes no parameters, so params is null and typed as Unit.
        val data = RequestData<Unit>(params = null, id = "23", method = m)
        println("Token:$token")

        val result: ResponseResult<List<BackgroundMusicType>> = try {

            data.id = data.method
            data.jsonrpc = "2.0"
            if (token != null) {
                data.token = token
            }
            println("Request Data:$data")


            val response = service.httpClient.post {
                method = HttpMethod.Post
                url("https://api.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(data)
            }

            val result = response.body<ResponseResult<List<BackgroundMusicType>>>()
            println("Response Data:$result")
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            result

        } catch (e: Exception) {
            // Cancellation is rethrown before the when, which does the same job as the explicit
            // branch in findBackgroundMusicPage.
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
                    val errorType = "--- 异常类型: ${e::class.simpleName} ---"
                    println(errorType)
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(errorMessage, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", errorMessage))

                }
            }
        }
        // Any server error or caught failure returns an empty category list.
        return result.result ?: emptyList()
    }

}
