/*
 * Sends JSON-RPC 2.0 calls as JSON POST bodies to one endpoint, using the HTTP client and access
 * token held by the TtsApiClient session. Both methods follow the same path: build a RequestData,
 * set its id to the method name, set jsonrpc to "2.0", add the token if there is one, post it, and
 * decode a ResponseResult of the expected type. Server errors and thrown exceptions are shown to
 * the user as a centered short toast. The caller gets a plain value back instead of an exception:
 * null for the member record, and an empty list for works. Only coroutine cancellation passes
 * through to the caller.
 */
package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.ListParams
import com.dalmeren.phantombox.model.MemberAuth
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
import kotlin.coroutines.cancellation.CancellationException
import network.TtsApiClient

// Member calls of the JSON-RPC API: requests the member's authentication
// record and a paged work list, and reports any failure to the user with a toast.
class ProductApi(private val session: TtsApiClient) {

    /**
     * Every call goes to this single URL; the server picks the operation from the method field in
     * the request body, not from the path.
     */
    private val requestUrl: String = "https://openapi.service.example/JsonRpc"

    /**
     * Returns null both when the server answers with an error and when the request throws, so a
     * null result has already been reported to the user by a toast.
     */
    suspend fun getMemberAuthentication(): MemberAuth? {

        val dataRequest = RequestData<Unit>(
            method = "UserJsonRpcApi.GetMemberAuthentication"
        )
        // The token is read outside the try block, so an exception thrown by getAccessToken
        // reaches the caller unhandled.
        val token = session.getAccessToken()
        // Masks the token in the log: it prints "***" when a token exists and "null" when there is
        // none.
        println("Token:${token?.let { "***" }}")
        val response: ResponseResult<MemberAuth> = try {
            // 设置 RequestData 的其他字段
            dataRequest.id = dataRequest.method
            dataRequest.jsonrpc = "2.0"
            // 如果您有令牌，可以添加到请求数据中
            if (token != null) {
                // The token travels inside the JSON body; no authorization header is set on the
                // request.
                dataRequest.token = token
            }
            println("Request Data:$dataRequest")
            val rst = session.httpClient.post(requestUrl) {
                // 确保 Content-Type 设置正确
                contentType(ContentType.Application.Json)
                // 设置请求体为序列化的 DataRequest 对象
                setBody(dataRequest)
            }.body<ResponseResult<MemberAuth>>()
            println("Response Data:$rst")
            // A toast appears only when result is null and error is set; a response with both
            // fields null returns null without telling the user.
            if(rst.result==null){
                rst.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            rst
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the coroutine stops it, instead of
            // turning into an error result with a toast.
            if (e is CancellationException) throw e
            // 细化捕获具体的异常类型

            // 捕获连接超时异常
            if (e is ConnectTimeoutException) {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                // Each failure branch builds a synthetic response with id "-1" and its own code:
                // -1 for connect timeout, -2 for request timeout, -3 for a client request
                // exception and -4 for anything else.
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-1",
                        message = "连接超时，无法建立连接",
                    )
                )


            }
            // 捕获请求超时异常 (通常是 read/write timeout)
            else if (e is HttpRequestTimeoutException) {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-2",
                        message = "请求超时，无法建立连接",
                    )
                )
            }
            // 捕获其他客户端请求异常
            else if (e is ClientRequestException) {
                println("--- 客户端请求异常 ---")
                println("--- ${e.message} ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-3",
                        message = "客户端请求异常",
                    )
                )
            }
            // 捕获所有其他异常
            else {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e.printStackTrace()} ---")
                // The message falls back from the exception's own message to its cause's message,
                // then to a fixed text, so the toast is never blank.
                val errMsg = e.message ?: e.cause?.message ?: "未知错误"
                NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-4",
                        message = errMsg,
                    )
                )
            }
        }
        // This is null in every failure branch above, because each synthetic response sets result
        // to null.
        return response.result
    }



    /*-获取作品列表-*/
    suspend fun getWorkList(params: ListParams, method: String): WorkListResult {
        // The caller supplies the RPC method name, so this one code path can serve any method
        // whose result decodes as WorkListResult; the params object is serialized as the request's
        // params.
        val dataRequest = RequestData(
            params = params,
            method = method
        )
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        val response = try {
            // 设置 RequestData 的其他字段
            dataRequest.id = dataRequest.method
            dataRequest.jsonrpc = "2.0"
            // 如果您有令牌，可以添加到请求数据中
            if (token != null) {
                dataRequest.token = token
            }
            println("Request Data:$dataRequest")
            val rst = session.httpClient.post(requestUrl) {
                // 确保 Content-Type 设置正确
                contentType(ContentType.Application.Json)
                // 设置请求体为序列化的 DataRequest 对象
                setBody(dataRequest)
            }.body<ResponseResult<WorkListResult>>()
            println("Response Data:$rst")
            // Same rule as in getMemberAuthentication: a server error with a message is shown as a
            // toast, and the null result is handled at the return below.
            if(rst.result==null){
                rst.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            rst

        } catch (e: Exception) {
            // Rethrown for the same reason as in getMemberAuthentication, so the fallback at the
            // end is never reached for a cancelled call.
            if (e is CancellationException) throw e
            // 细化捕获具体的异常类型

            // 捕获连接超时异常
            if (e is ConnectTimeoutException) {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-1",
                        message = "连接超时，无法建立连接",
                    )
                )


            }
            // 捕获请求超时异常 (通常是 read/write timeout)
            else if (e is HttpRequestTimeoutException) {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-2",
                        message = "请求超时，无法建立连接",
                    )
                )
            }
            // 捕获其他客户端请求异常
            else if (e is ClientRequestException) {
                println("--- 客户端请求异常 ---")
                println("--- ${e.message} ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-3",
                        message = "客户端请求异常",
                    )
                )
            }
            // 捕获所有其他异常
            else {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e.printStackTrace()} ---")
                val errMsg = e.message ?: e.cause?.message ?: "未知错误"
                NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    result = null,
                    error = Error(
                        code = "-4",
                        message = errMsg,
                    )
                )
            }
        }
        // Any null result, whether from a server error or a caught exception, becomes an empty
        // list, so callers see a failed call the same way as an empty page.
        return response.result ?: WorkListResult(
            list = emptyList()
        )
    }



}
