package app.rpc

import com.dalmeren.phantombox.data.api.CarouselParams
import com.dalmeren.phantombox.model.CarouselItem
import com.dalmeren.phantombox.model.ListParams
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.WorkListResult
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

// JSON-RPC client: fetches the carousel list and the draft page list, attaching the
// access token to each request and showing errors in a toast.
class JsonRpcApi2(
    val session: TtsApiClient
) {
    /**
     * Both calls go to this one endpoint; the method field in the body selects the operation.
     */
    private val baseUrl = "https://openapi.service.example/JsonRpc"

    suspend fun fetchCarousel(): List<CarouselItem>? {
        var data = RequestData(
            params = CarouselParams(),
            method = "OperationsJsonRpcApi.FindCarouselByType",
        )

        var token = session.getAccessToken()

        // Only a mask is logged, never the token itself; with no token this prints "Token:null".
        println("Token:" + if (token != null) "***" else null)

        var d: RequestData<Any>?
        var result: ResponseResult<List<CarouselItem>>

        try {
            // The cast does not copy: d and data are the same object, so the id, jsonrpc and token
            // set through d are part of the body sent by setBody(data) below.
            d = data as RequestData<Any>
            // The JSON-RPC id is the method name, so every call of this method sends the same id.
            d.id = d.method
            d.jsonrpc = "2.0"

            // Without a token the field is left as RequestData built it, and the request is still
            // sent.
            if (token != null) {
                d.token = token
            }
            // 日志：输出请求数据
            println("Request Data:" + data)

            val response = session.httpClient.post(baseUrl) {
                // 指定 Content-Type 为 JSON
                contentType(ContentType.Application.Json)
                setBody(data)
            }

            // 假设 response 本身就是 DTO，并且结构匹配 ResponseResult
            result = response.body<ResponseResult<List<CarouselItem>>>()
            // 日志：输出响应数据
            println("Response Data:" + result)
            // The server's error is shown only when result is null; an error arriving alongside a
            // non-null result is not reported.
            if (result.result == null) {
                result.error?.let { err ->
                    NativeToast.show(
                        err.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // These synthetic results exist only so every branch reaches the single return; their
            // error codes -1 to -4 are never passed to the caller.
            result =
                ResponseResult<List<CarouselItem>>(
                    id = "-1",
                    result = null,
                    error = com.dalmeren.phantombox.model.Error(
                        code = "-1",
                        message = "连接超时，无法建立连接"
                    )
                )
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result =
                ResponseResult<List<CarouselItem>>(
                    id = "-1",
                    result = null,
                    error = com.dalmeren.phantombox.model.Error("-2", "请求超时，无法建立连接")
                )
        } catch (e: ClientRequestException) {
            // 客户端错误（例如 4xx 错误）
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result =
                ResponseResult<List<CarouselItem>>(
                    id = "-1",
                    result = null,
                    error = com.dalmeren.phantombox.model.Error("-3", "客户端请求异常")
                )
        } catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e::class.simpleName} ---")

            // Falls back from the message to the class name, then to fixed text, because both can
            // be null, for example for an anonymous exception class.
            val errorMessage = (e.message ?: e::class.simpleName) ?: "未知错误"
            NativeToast.show(
                text = errorMessage,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result =
                ResponseResult<List<CarouselItem>>(
                    id = "-1",
                    result = null,
                    error = com.dalmeren.phantombox.model.Error("-4", errorMessage)
                )
        }
        // Null on every failure path and whenever the server sends no result; the toast is the
        // only sign of the cause.
        return result.result
    }

    suspend fun fetchDraftPage(params: ListParams): WorkListResult {

        var fff = RequestData(
            params = params,
            method = "MyJsonRpcApi.GetDraftPage",
        )
        var token = session.getAccessToken()
        println("Token:" + if (token != null) "***" else null)

        var result: ResponseResult<WorkListResult>

        try {

            // Same object as fff, so these assignments change the body sent below.
            var de = fff as RequestData<Any>
            // As in fetchCarousel, the id is the method name and repeats across calls.
            de.id = de.method
            de.jsonrpc = "2.0"

            if (token != null) {
                de.token = token
            }

            // 日志：输出请求数据
            println("Request Data:" + fff)

            // 发送请求
            val response = session.httpClient.post(baseUrl) {
                // 指定 Content-Type 为 JSON
                contentType(ContentType.Application.Json)
                setBody(fff)

            }


            // 假设 response 本身就是 DTO，并且结构匹配 ResponseResult
            result = response.body<ResponseResult<WorkListResult>>()
            // 日志：输出响应数据
            println("Response Data:" + result)
            // An error is toasted only when there is no result.
            if (result.result == null) {
                result.error?.let { err ->
                    NativeToast.show(
                        err.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }

        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result = ResponseResult<WorkListResult>(
                id = "-1",
                result = null,
                error = com.dalmeren.phantombox.model.Error("-1", "连接超时，无法建立连接")
            )
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result = ResponseResult<WorkListResult>(
                id = "-1",
                result = null,
                error = com.dalmeren.phantombox.model.Error("-2", "请求超时，无法建立连接")
            )
        } catch (e: ClientRequestException) {
            // 客户端错误（例如 4xx 错误）
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result = ResponseResult<WorkListResult>(
                id = "-1",
                result = null,
                error = com.dalmeren.phantombox.model.Error("-3", "客户端请求异常")
            )
        } catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e::class.simpleName} ---")

            val errorMessage = (e.message ?: e::class.simpleName) ?: "未知错误"
            NativeToast.show(
                text = errorMessage,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            result = ResponseResult<WorkListResult>(
                id = "-1",
                result = null,
                error = com.dalmeren.phantombox.model.Error("-4", errorMessage)
            )
        }

        // Failure yields an empty page rather than null, so callers cannot tell a failed request
        // from a draft list that is really empty.
        return result.result ?: WorkListResult(emptyList())
    }

}
