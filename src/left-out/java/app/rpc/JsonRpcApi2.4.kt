package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.FeedbackHistoryResult
import com.dalmeren.phantombox.model.ListParams
import com.dalmeren.phantombox.model.MyUserInfo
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
import io.ktor.http.contentType
import network.TtsApiClient

/**
 * Each method sends one JSON-RPC 2.0 call to the same endpoint through the session's HTTP client.
 * It returns the result, or null on any failure, after showing a toast.
 */
class JsonRpcApi2(val session: TtsApiClient) {

suspend fun getMemberProfile(): MyUserInfo? {
    val token = session.getAccessToken()
    val methodName = "UserJsonRpcApi.GetMemberProfile"
    var requestData = RequestData<Unit>(
        method = methodName
    )
    // The token value itself is kept out of the log
    println("Token:" + token?.let { "***" })
    var responseResult: ResponseResult<MyUserInfo>;
    try {
        // The request id is the method name, so every call of this method carries the same id.
        requestData.id = requestData.method
        requestData.jsonrpc =  "2.0"
        // Without a token the request is still sent, just with no token set.
        if (token != null) requestData.token = token
        println("Request Data:" + requestData);
        responseResult =  session.httpClient.post {
            url( "https://openapi.service.example/JsonRpc")
            contentType(ContentType.Application.Json)
            setBody(requestData)
        }.body();
        println("Response Data:" + responseResult);
        // A toast is shown only when the result is missing and an error is present. If both are
        // null, null is returned silently.
        if(responseResult.result == null) {
            responseResult.error?.let {
                NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
            }
        }
    } catch (e: Exception) {
        // Every caught failure becomes a ResponseResult with a null result, so callers only ever
        // see null. The error id tells the cases apart: "-1" connect timeout, "-2" request
        // timeout, "-3" client request error, "-4" anything else. The outer id is always "-1".
        responseResult = when (e) {
            is ConnectTimeoutException -> {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-1", message = "连接超时，无法建立连接"))
            }
            is HttpRequestTimeoutException -> {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-2", message = "请求超时，无法建立连接"))
            }
            is ClientRequestException -> {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-3", message = "客户端请求异常"))
            }
            else -> {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                // Falls back to the exception's class name, then to a fixed text, so the toast
                // never gets a null message.
                val message = e.message ?: e::class.simpleName ?: "未知错误"
                NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-4", message))
            }
        }
    }
    // A null here means an RPC error, a failed call, or an empty result.
    return responseResult.result
}

/**
 * Same flow as getMemberProfile, with params sent in the request body.
 */
suspend fun findFeedbackByPage(params: ListParams): FeedbackHistoryResult? {
    val token = session.getAccessToken()
    val methodName = "OperationsJsonRpcApi.FindFeedbackByPage"
    var requestData = RequestData<ListParams>(
        method = methodName,
        params = params
    )
    // The token value itself is kept out of the log
    println("Token:" + token?.let { "***" })
    var responseResult: ResponseResult<FeedbackHistoryResult>;
    try {
        requestData.id = requestData.method
        requestData.jsonrpc =  "2.0"
        if (token != null) requestData.token = token
        println("Request Data:" + requestData);
        responseResult = session.httpClient.post {
            url( "https://openapi.service.example/JsonRpc")
            contentType(ContentType.Application.Json)
            setBody(requestData)
        }.body();
        println("Response Data:" + responseResult);
        if(responseResult.result == null) {
            responseResult.error?.let {
                NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
            }
        }
    } catch (e: Exception) {
        responseResult = when (e) {
            is ConnectTimeoutException -> {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-1", message = "连接超时，无法建立连接"))
            }
            is HttpRequestTimeoutException -> {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-2", message = "请求超时，无法建立连接"))
            }
            is ClientRequestException -> {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-3", message = "客户端请求异常"))
            }
            else -> {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                val message = e.message ?: e::class.simpleName ?: "未知错误"
                NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(id = "-4", message))
            }
        }
    }
    return responseResult.result
}
}
