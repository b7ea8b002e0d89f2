/*
 * Implements the attention API in two ways: one method builds a fake page of attention items
 * locally after a delay, and two methods post a JSON-RPC request for the fans or follow list
 * through the HTTP client of the injected TtsApiClient. Both RPC methods take the same path: build
 * RequestData with paging parameters, fetch the access token, set id, version and token, post,
 * decode a typed ResponseResult and return only its result. Errors reach the user as a native
 * toast and become a null return instead of an exception. Coroutine cancellation is the exception
 * to this and is rethrown.
 */
package app.rpc

import app.comment.ui.AttentionItem
import com.dalmeren.phantombox.model.ListParams
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.screens.my.FansListResult
import com.dalmeren.phantombox.screens.my.FollowListResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import network.TtsApiClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.coroutines.cancellation.CancellationException

/**
 * 存储库，用于与Json-Rpc API进行交互
 *
 * @property service TtsApiClient实例，用于与远程API交互
 */
@Suppress("TooGenericExceptionCaught")
class RemoteApi(private val service: TtsApiClient) : AttentionApi {

    /**
     * 获取关注用户列表
     *
     * @param pageIndex 页码
     * @param pageSize 每页数量
     * @return 关注用户列表
     */
    override suspend fun getAttentionList(pageIndex: Int, pageSize: Int): List<AttentionItem> {
        // Suspends for 800 ms before building the page so callers see a network-like wait. The
        // coroutine suspends here; the thread is not blocked.
        delay(800)
        val names = listOf("小美", "小明", "小红", "系统通知")
        // Returns exactly pageSize items, so pageSize 0 gives an empty list. pageIndex is added
        // directly as an item offset: pageIndex 20 with pageSize 3 gives i = 20, 21 and 22.
        return (0 until pageSize).map { index ->
            val i = pageIndex + index
            // 随机生成过去31天内的一个日期
            val randomDaysAgo = (0..30).random()
            // Together with the day offset, this picks a random moment up to about 31 days back,
            // to the minute.
            val randomHoursAgo = (0..23).random()
            val randomMinutesAgo = (0..59).random()
            // The offsets are subtracted in milliseconds. For 2 days, 3 hours and 5 minutes that
            // is 172,800,000 + 10,800,000 + 300,000 = 183,900,000 ms. The day term starts from 24L
            // so it is computed as a Long; the hour and minute terms stay below Int limits (at
            // most 82,800,000).
            val timestamp =
                Clock.System.now().toEpochMilliseconds() -
                        randomDaysAgo * 24L * 60 * 60 * 1000 -
                        randomHoursAgo * 60 * 60 * 1000 -
                        randomMinutesAgo * 60 * 1000
            // Converts the instant using the device's current time zone, so the same instant can
            // show a different day on devices in other zones.
            val date = Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(TimeZone.currentSystemDefault())
            // Zero-pads month and day to two digits, e.g. March 7 becomes "03/07".
            val dateStr  = "${date.monthNumber.toString().padStart(2, '0')}/${date.dayOfMonth.toString().padStart(2, '0')}"
            // The name comes from names[i % 3], and isReciprocated is true when i is divisible by
            // 3. For example, i = 3 gives names[0] and a reciprocated item, and i = 4 gives
            // names[1]. i is also used in the id and the image query, so each item differs.
            AttentionItem(
                id = "attention_$i",
                userHeadImgUrlPath = "https://picsum.photos/224/224?random=$i",
                userName = names[i % 3],
                likeTime =dateStr,
                isReciprocated = i % 3 == 0
            )
        }
    }

    /**
     * 获取粉丝列表
     *
     * @param skip 偏移量
     * @param take 返回数量
     * @param user 用户ID
     * @return 粉丝列表
     */
    override suspend fun getMyFansList(skip: Int, take: Int, user: String): FansListResult? {
        // The id and the jsonrpc version are not set in the constructor; they are assigned inside
        // the try below.
        val rpcRequest =  RequestData(
            params=ListParams(
                skip=skip,
                take=take,
                userId=user
            ),
            method = "MyJsonRpcApi.GetMyFansList",
        )

        // The token is fetched before the try, so any exception from getAccessToken is not handled
        // by the catch below and reaches the caller.
        val token = service.getAccessToken()
        // The log shows "***" when a token exists and "null" when it does not, never the token
        // value itself.
        println("Token:${token?.let { "***" }}")
        return try {
            // The id is set to the method name, so every fans-list request carries the same id.
            rpcRequest.id = rpcRequest.method
            rpcRequest.jsonrpc = "2.0"
            // The token field is set only when a token is present; otherwise RequestData keeps its
            // own default.
            if (token != null) {
                rpcRequest.token = token
            }
            println("Request Data:$rpcRequest")
            // The JSON content type is set so that setBody serializes rpcRequest according to the
            // client's configuration.
            val httpResponse = service.httpClient.post("https://openapi.rpc-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(rpcRequest)
            }
            // If the body cannot be decoded into ResponseResult, an exception is thrown and
            // handled by the else branch below.
            val response =httpResponse.body<ResponseResult<FansListResult>>()
            println("Response Data:$response")
            // A null result that comes with an error shows the server's message in a toast. A null
            // result without an error shows nothing and still returns null.
            if (response.result == null) {
                // 处理错误信息
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            response

        } catch (e: Exception) {
            // Must come first because the catch takes every Exception. Rethrowing keeps coroutine
            // cancellation working instead of turning it into an error result.
            if (e is CancellationException) throw e
            // 根据异常类型决定如何处理
            val errorResponse = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    // Error codes: -1 for connect timeout, -2 for request timeout, -3 for
                    // ClientRequestException (which Ktor raises for 4xx responses when response
                    // validation is on), and -4 for anything else.
                    ResponseResult<FansListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FansListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FansListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = "客户端请求异常")
                    )
                }
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: $e ---")
                    // The message falls back from the exception's message, to its cause's message,
                    // to a fixed unknown-error text.
                    val errorMsg = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(errorMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FansListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errorMsg)
                    )
                }
            }
            // Every error response built here has a null result, so the trailing .result makes all
            // failures return null. The error code and message are not passed back to the caller.
            errorResponse
        }.result
    }

    /**
     * 获取关注列表
     *
     * @param skip 偏移量
     * @param take 返回数量
     * @param user 用户ID
     * @return 关注用户列表
     */
    override suspend fun getMyFollowList(skip: Int, take: Int, user: String): FollowListResult? {
        // Same flow as getMyFansList. Only the RPC method name and the decoded result type differ,
        // and the same token, logging and error rules apply.
        val rpcRequest =  RequestData(
            params=ListParams(
                skip=skip,
                take=take,
                userId=user
            ),
            method = "MyJsonRpcApi.GetMyFollowList",
        )

        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")
        return try {
            // As with the fans list, every follow-list request carries the method name as its id.
            rpcRequest.id = rpcRequest.method
            rpcRequest.jsonrpc = "2.0"
            if (token != null) {
                rpcRequest.token = token
            }
            println("Request Data:$rpcRequest")
            val httpResponse = service.httpClient.post("https://openapi.rpc-host.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(rpcRequest)
            }
            // Decoded as FollowListResult; a body that does not match this type throws and falls
            // into the -4 branch.
            val response =httpResponse.body<ResponseResult<FollowListResult>>()
            println("Response Data:$response")
            if (response.result == null) {
                // 处理错误信息
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            response

        } catch (e: Exception) {
            // Cancellation is rethrown before any toast is shown, for the same reason as in
            // getMyFansList.
            if (e is CancellationException) throw e
            // 根据异常类型决定如何处理
            val errorResponse = when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FollowListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FollowListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FollowListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = "客户端请求异常")
                    )
                }
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: $e ---")
                    val errorMsg = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(errorMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<FollowListResult>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errorMsg)
                    )
                }
            }
            // As above, the result of this error response is null, so every caught failure returns
            // null.
            errorResponse
        }.result
    }

}
