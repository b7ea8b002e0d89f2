/*
 * Sends four battery-related JSON-RPC calls through the Ktor client held by TtsApiClient, and each
 * method returns only the typed payload of the reply. Every method follows the same path. It reads
 * the access token, fills a RequestData envelope (id set to the method name, jsonrpc "2.0", token
 * if present) and POSTs it as JSON to one endpoint. It then decodes the body into ResponseResult
 * and returns its result field. Server errors and caught exceptions each show a short centered
 * toast and end in a null return; only coroutine cancellation escapes to the caller. The class
 * keeps no state besides the injected service, so calls may happen in any order.
 */
package app.rpc

import com.dalmeren.phantombox.data.api.ChargeBatteryParams
import com.dalmeren.phantombox.model.BatteryListParams
import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.MyBatteryDetailsResult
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
 * 充电宝业务远程调用层
 */
class BatteryRpcClient(val service: TtsApiClient) {

    /**
     * 离线充值充电宝
     * @param params 充电宝充值参数
     * @return 返回结果，失败时为 null
     */
    suspend fun offlineRechargeBattery(params: ChargeBatteryParams?): Int? {
        // The token is read on every call, so a token updated in the service is used by the next
        // request; a null token does not stop the call, the envelope is just sent without one.
        val token = service.getAccessToken()
        // Logs only whether a token exists, never its value.
        println("Token:${if (token != null) "set" else "unset"}")
        // Params may be null and are passed through unchanged; the method string alone selects the
        // server operation, since every call goes to the same URL.
        val request = RequestData(params = params, method = "BatteryJsonRpcApi.OfflineRechargeBattery")
        val response: ResponseResult<Int> = try {
            // 构建请求对象
            request.id = request.method
            // The id, set on the line above, reuses the method name, so each operation always
            // sends the same id rather than a per-call counter.
            request.jsonrpc = "2.0"
            // Assigned only when non-null, so a missing token leaves whatever default RequestData
            // has.
            token?.let { request.token = token }
            println("Request Method:${request.method}")
            // 发送请求
            val httpResponse = service.httpClient.post {
                method = HttpMethod.Post
                // Same endpoint in all four methods; changing it means changing each method,
                // including the local variable in findMemberBatteryLog.
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                // setBody relies on the client's content negotiation to serialize RequestData; the
                // JSON content type set just before is what selects the JSON converter.
                setBody(request)
            }
            // 获取响应
            val result = httpResponse.body<ResponseResult<Int>>().also {
                // A body that cannot be decoded into ResponseResult<Int> throws here and lands in
                // the generic else branch below, giving code -4 and a null return.
                println("Response Data:$it")
            }
            // The toast depends on a null result and a non-null error together; a reply with a
            // null result and a null error shows nothing and still returns null. A result of 0 is
            // non-null, so it never triggers the toast.
            if (result.result == null)
                result.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            result
        } catch (e: Exception) {
            // Rethrown before the when so that cancelling the calling coroutine is not turned into
            // a toast and a null return, which the catch-all Exception clause would otherwise do.
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    // The synthetic codes -1 to -4 tell the failure kinds apart only inside this
                    // envelope. For example, a connect timeout builds Error("-1", …) with a null
                    // result, and the method returns null, the same value the caller gets from any
                    // other failure.
                    ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    // In Ktor, ClientRequestException is raised for 4xx responses when response
                    // validation is enabled on the client; with validation off, a 4xx body goes to
                    // the decode step instead.
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    val messageLine = "--- 异常:  ${e.message} ---".also { println(it) }
                    val typeLine = "--- 异常类型: ${e::class.simpleName} ---".also { println(it) }
                    // Picks the first non-null text. An exception with message "timeout" shows
                    // "timeout"; one with no message shows its class simple name; an anonymous
                    // exception class with neither falls back to the fixed text.
                    val msg = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(msg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", msg))
                }
            }
        }
        // Only the payload leaves the method, so callers cannot tell a server-side error from a
        // network failure; both give null.
        return response.result
    }

    /**
     * 查询充电宝列表
     * @return 充电宝列表
     */
    suspend fun findBatteryPackList(): List<BatteryPackageInfo>? {
        val token = service.getAccessToken()
        println("Token:${if (token != null) "set" else "unset"}")
        // The explicit Unit type argument is needed because a bare null gives the compiler nothing
        // to infer the params type from.
        val request = RequestData<Unit>(null, method = "BatteryJsonRpcApi.FindBatteryPackList")
        val response: ResponseResult<List<BatteryPackageInfo>> = try {
            // 构建请求对象
            request.id = request.method
            request.jsonrpc = "2.0"
            token?.let { request.token = token }
            println("Request Method:${request.method}")
            // 发送请求
            val httpResponse = service.httpClient.post {
                method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // 获取响应
            val result = httpResponse.body<ResponseResult<List<BatteryPackageInfo>>>().also {
                println("Response Data:$it")
            }
            // An empty list is non-null, so it shows no toast and is returned as an empty list,
            // which differs from the null returned on failure.
            if (result.result == null)
                result.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            result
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
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    val messageLine = "--- 异常:  ${e.message} ---".also { println(it) }
                    val typeLine = "--- 异常类型: ${e::class.simpleName} ---".also { println(it) }
                    val msg = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(msg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", msg))
                }
            }
        }
        // Null means failure or no result; an empty list means the call succeeded with no battery
        // packs.
        return response.result
    }

    /**
     * 查询会员充电宝记录详情
     * @param params 充电宝列表查询参数
     * @return 详情
     */
    suspend fun findMemberBatteryLog(params: BatteryListParams?): MyBatteryDetailsResult? {
        val token = service.getAccessToken()
        // Holds the same endpoint the other methods write inline.
        val jsonRpcUrl = "https://openapi.service.example/JsonRpc"
        println("Token:${if (token != null) "set" else "unset"}")
        // The params, including a null value, are serialized as the JSON-RPC params field.
        val request = RequestData(params = params, method = "BatteryJsonRpcApi.FindMemberBatteryLog")
        val response: ResponseResult<MyBatteryDetailsResult> = try {
            // 构建请求对象
            request.id = request.method
            request.jsonrpc = "2.0"
            token?.let { request.token = token }
            println("Request Method:${request.method}")
            // 发送请求
            val httpResponse = service.httpClient.post {
                method = HttpMethod.Post
                url(jsonRpcUrl)
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // 获取响应
            val result = httpResponse.body<ResponseResult<MyBatteryDetailsResult>>().also {
                println("Response Data:$it")
            }
            // Same rule as the other methods: a toast appears only when the result is null and the
            // server sent an error object.
            if (result.result == null)
                result.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            result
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
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    val messageLine = "--- 异常:  ${e.message} ---".also { println(it) }
                    val typeLine = "--- 异常类型: ${e::class.simpleName} ---".also { println(it) }
                    val msg = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(msg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", msg))
                }
            }
        }
        // Returns the decoded details object, or null on any error path.
        return response.result
    }

    /**
     * 查询会员充电宝余额
     * @return 余额
     */
    suspend fun findMemberBatteryBalance(): Int? {
        val token = service.getAccessToken()
        println("Token:${if (token != null) "set" else "unset"}")
        // Sends no params, like findBatteryPackList, so the token is the only thing that
        // identifies the member.
        val request = RequestData<Unit>(null, method = "BatteryJsonRpcApi.FindMemberBatteryBalance")
        val response: ResponseResult<Int> = try {
            // 构建请求对象
            request.id = request.method
            request.jsonrpc = "2.0"
            token?.let { request.token = token }
            println("Request Method:${request.method}")
            // 发送请求
            val httpResponse = service.httpClient.post {
                method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // 获取响应
            val result = httpResponse.body<ResponseResult<Int>>().also {
                println("Response Data:$it")
            }
            // A balance of 0 counts as a valid result, returns 0 and shows no toast; only a null
            // result can trigger the server-error toast.
            if (result.result == null)
                result.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            result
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
                    println("--- 客户端请求异常 ---\n--- ${e} ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    val messageLine = "--- 异常:  ${e.message} ---".also { println(it) }
                    val typeLine = "--- 异常类型: ${e::class.simpleName} ---".also { println(it) }
                    val msg = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(msg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", msg))
                }
            }
        }
        // Callers should treat null as "balance unknown" rather than as zero, because every
        // failure path ends here with a null result.
        return response.result
    }

}
