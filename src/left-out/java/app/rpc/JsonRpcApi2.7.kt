package app.rpc

import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SmsParams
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import network.TtsApiClient

/**
 * Wraps two JSON-RPC 2.0 calls made over the session's HTTP client. Failures are shown as toasts
 * and end as a null return, never as a thrown exception.
 */
class JsonRpcApi2(val session: TtsApiClient){

    suspend fun deleteAccountSms(): Boolean?{
        val api = RequestData<Unit>(
            method = "MyJsonRpcApi.SendDeleteAccountSms"
        )
        // Every path assigns this before the return: either the decoded body or one of the four
        // catch branches.
        var response:ResponseResult<Boolean>
        val token=session.getAccessToken()
        // The token itself is not written to the log
        println("Token:${token?.let { "***" }}")
        try {
            // The id is the method name rather than a counter, so concurrent calls to the same
            // method carry the same id.
            api.id = api.method
            api.jsonrpc = "2.0"
            // With no access token the request is still sent, just without a token field.
            if (token != null) {
                api.token = token
            }
            println("Request Data:$api")
            val response1: HttpResponse = session.httpClient.post {
                method = HttpMethod.Post
                url("https://rpc.service.example/JsonRpc")
                contentType(ContentType.Application.Json) // 设置 JSON 格式
                setBody(api) // 发送请求体
            }
            response=response1.body()
            println("Response Data:$response")
            // A null result with an error shows the server message. If both are null, nothing is
            // shown and the caller still gets null.
            response.result ?: run {
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

        } catch (e: Exception) {
            // Local codes -1 to -4 tell connect timeout, request timeout, 4xx and anything else
            // apart. They are only built here and only printed, not returned.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    // The result is left null, so the method returns null for this failure.
                    response = ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Falls back to the cause, then to a fixed text, so the toast is never given a
                    // null message.
                    val errorMessage = e.message ?: e.cause?.toString() ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-4", errorMessage))
                }
            }
        }
        // Null means either a server-side error or a local failure. Callers cannot tell which.
        return response.result // 明确返回布尔值或 null
    }

    /**
     * Follows the same request, toast and null-on-failure flow as deleteAccountSms, with phone and
     * smsType sent as SmsParams.
     */
    suspend fun sendSms(phone:String,smsType:String):Boolean?{
        val api = RequestData<SmsParams>(
            method = "SmsJsonRpcApi.SendSms",
            params = SmsParams(phone,smsType)
        )
        var response:ResponseResult<Boolean>
        val token=session.getAccessToken()
        // The token itself is not written to the log
        println("Token:${token?.let { "***" }}")
        try {
            api.id = api.method
            api.jsonrpc = "2.0"
            if (token != null) {
                api.token = token
            }
            println("Request Data:$api")
            val response1: HttpResponse = session.httpClient.post {
                method = HttpMethod.Post
                url("https://rpc.service.example/JsonRpc")
                contentType(ContentType.Application.Json) // 设置 JSON 格式
                setBody(api) // 发送请求体
            }
            response=response1.body()
            println("Response Data:$response")
            response.result ?: run {
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

        } catch (e: Exception) {
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val errorMessage = e.message ?: e.cause?.toString() ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-4", errorMessage))
                }
            }
        }
        return response.result // 明确返回布尔值或 null
    }
}
