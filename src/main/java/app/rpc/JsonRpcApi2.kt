/*
 * Sends JSON-RPC 2.0 calls over the HTTP client held by the TtsApiClient session. Each request
 * method first reads the access token, then fills a RequestData envelope: the RPC method name is
 * also used as the request id, and the token is added only when one exists. It posts the envelope
 * as JSON, decodes a typed ResponseResult and shows a toast with the server's error message when
 * no result comes back. Ktor failures become synthetic responses with codes "-1" to "-4" and a
 * toast, and coroutine cancellation is rethrown. Callers receive only the result payload, so any
 * failure reaches them as null (fetchDraftPage substitutes an empty WorkListResult).
 */
package app.rpc

import com.dalmeren.phantombox.data.api.UserInfoParams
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
import network.TtsApiClient
import com.dalmeren.phantombox.model.BlackListResult
import com.dalmeren.phantombox.model.ListParams
import io.ktor.client.request.preparePost
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import com.dalmeren.phantombox.model.FeedbackHistoryResult
import com.dalmeren.phantombox.model.MyUserInfo
import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.model.ProtocolResult
import com.dalmeren.phantombox.model.TeenagerModeStatus
import io.ktor.util.reflect.instanceOf
import com.dalmeren.phantombox.model.SmsParams
import com.dalmeren.phantombox.model.EditMineParams
import com.dalmeren.phantombox.model.FeedbackParams
import com.dalmeren.phantombox.model.ChangePhoneParams
import com.dalmeren.phantombox.data.api.CarouselParams
import com.dalmeren.phantombox.model.CarouselItem
import com.dalmeren.phantombox.model.WorkListResult
import com.dalmeren.phantombox.data.api.TeenagerModeParams
import kotlin.coroutines.cancellation.CancellationException

/**
 * The session provides both the HTTP client and the access token. Each call builds its own
 * RequestData, so no request object is shared between calls. The only other state is two constant
 * endpoint strings declared further down.
 */
class JsonRpcApi2(val session: TtsApiClient) {

    /**
     * Asks the server to block the given user through UserJsonRpcApi.BlackMember and returns its
     * Boolean verdict. A null return covers a JSON-RPC error reply, a reply with neither result
     * nor error, and every transport failure. The caller cannot tell these cases apart; only the
     * toast shown here differs.
     */
    suspend fun fetchBlackMember(userId: String): Boolean? {
        // The same string names the RPC and becomes the request id at the apply step, so replies
        // echo the method name instead of a counter.
        val method = "UserJsonRpcApi.BlackMember"
        val paramsObject = UserInfoParams(userId)
        val requestData = RequestData(
            params = paramsObject, method = method
        )
        // 令牌获取失败时异常不在此处处理
        val token = session.getAccessToken()
        // Masks the token in the log: a present token prints "Token:****" and a missing one prints
        // "Token:null", so the log shows only whether a token exists.
        println("Token:${token?.let { "****" }}")
        // The try is an expression. Its value is either the decoded reply or a synthetic reply
        // built in the catch, and .result is read from that value after the closing brace, so both
        // paths end in the same return.
        return try {
            // Mutates the envelope in place. The token field is written only when a token was
            // obtained, so an anonymous call keeps whatever token value the RequestData
            // constructor gave it.
            requestData.apply {
                id = method
                jsonrpc = "2.0"
                if (token != null) this.token = token
            }
            println("Request Data:$requestData")
            // this.method is required here. Inside the builder lambda the local val method (the
            // RPC name string) would otherwise shadow the builder's HTTP method property, because
            // locals take precedence over implicit receiver members.
            val response = session.httpClient.post {
                this.method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<Boolean>>()
            println("Response Data:$response")
            // The toast fires only when result is null and error is present. A reply with both
            // fields null shows nothing and still returns null.
            if (response.result == null) {
                response.error?.let { err ->
                    NativeToast.show(
                        text = err.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                }
            }
            response
        } catch (e: Exception) {
            // Must stay first in the catch. CancellationException is an Exception, so without this
            // line cancelling the calling coroutine would be reported as a "-4" failure with a
            // toast instead of stopping the coroutine.
            if (e is CancellationException) throw e
            // The first matching branch wins. The synthetic codes are "-1" for connect timeout,
            // "-2" for request timeout, "-3" for a client request error and "-4" for anything
            // else. For example, a dropped connection during the handshake yields code "-1", a
            // toast, and a null return.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    // The id "-1" marks the reply as locally made. Because result is null, the
                    // caller sees the same null as for a server error.
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-1", message = "连接超时，无法建立连接")
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-2", message = "请求超时，无法建立连接")
                    )
                }

                is ClientRequestException    -> {
                    // Ktor raises ClientRequestException for 4xx replies when response validation
                    // is enabled on the client. The exception's text, which includes the request
                    // and the status, goes to the log only; the toast shows a fixed message.
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-3", message = "客户端请求异常")
                    )
                }

                else                         -> {
                    // 对于其他未知异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // The message falls back step by step: the exception's own message, then its
                    // cause's message, then a fixed text. For example, a wrapper exception with a
                    // null message around a cause whose message is "reset" toasts "reset".
                    val msg = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        text = msg, duration = ToastDuration.SHORT, position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(code = "-4", message = msg)
                    )
                }
            }
        }.result
    }


    /**
     * 修改青少年密码。
     *
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     * @return 服务器返回的结果，失败时为 null
     */
    suspend fun changeTeenagerPassword(newPassword: String, oldPassword: String): String? {
        val method = "TeenagerJsonRpcApi.ChangeTeenagerPassword"
        // Both passwords travel as the params object under the keys newPassword and oldPassword.
        // The map type fixes the declared RequestData type argument to Map<String, String>.
        val paramsObject = mapOf("newPassword" to newPassword, "oldPassword" to oldPassword)
        // 构建完整的请求体
        val requestData: RequestData<Map<String, String>> = RequestData(
            params = paramsObject,
            method = method
        )
        // 令牌获取失败时异常不在此处处理
        val token = session.getAccessToken()
        println("Token:${token?.let { "****" }}")
        // Same request and error mapping as fetchBlackMember, with a String result; only the
        // method name of the request is logged.
        return try {
            // The envelope fields are set inside the try as in fetchBlackMember, so exceptions
            // thrown here are also turned into synthetic replies.
            requestData.apply {
                id = method
                jsonrpc = "2.0"
                if (token != null) this.token = token
            }
            println("Request Data:${requestData.method}")
            val response = session.httpClient.post {
                this.method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")
            // A String result is expected. A JSON-RPC error therefore yields null, and a toast is
            // shown only when an error object came back.
            if (response.result == null) {
                response.error?.let { err ->
                    NativeToast.show(
                        text = err.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            response
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is ClientRequestException    -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else                         -> {
                    // 对于其他未知异常
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // Same fallback chain as fetchBlackMember: own message, then the cause's
                    // message, then the fixed text.
                    val msg = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        text = msg,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    ResponseResult(
                        id = "-1", result = null, error = Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
        }.result
    }



    /**
     * 删除用户账户
     * @param verifyCode 验证码
     */
    suspend fun deleteAccount(verifyCode: String): String? {
        // Sends the verification code as the only params entry. The trailing comma in mapOf has no
        // effect.
        val requestData = RequestData(
            method = "MyJsonRpcApi.DeleteAccount",
            params = mapOf(
                "verifyCode" to verifyCode,
            )
        )

        // Read before the try, so an exception from obtaining the token escapes to the caller
        // untranslated.
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        return try {
            // The id copies the method name "MyJsonRpcApi.DeleteAccount", set after construction
            // because the constructor here receives only method and params.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // Adds the token only when present; otherwise the call goes out without an
            // authenticated token.
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            // The post(urlString) overload already sets the HTTP method to POST, so unlike
            // fetchBlackMember no explicit method assignment is needed.
            val responseData: ResponseResult<String> = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body()
            println("Response Data:$responseData")
            //弹Toast
            if (responseData.result == null){
                responseData.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // This return leaves the whole function directly. The .result after the try expression
            // therefore applies only to the value produced by the catch block.
            return responseData.result
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Declared without an initializer. Kotlin's definite-assignment check forces every
            // when branch below to assign it exactly once, so any new branch must assign it too.
            val responseData: ResponseResult<String>
            // 明确处理不同类型的异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    //弹Toast
                     NativeToast.show(
                         text = "连接超时，无法建立连接",
                         duration = ToastDuration.SHORT,
                         position = ToastGravity.CENTER
                     )
                     responseData = ResponseResult("-1",null,Error("-1","连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    //弹Toast
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-2","请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    //弹Toast
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-3","客户端请求异常"))
                }

                // 所有其他异常作为通用错误处理
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class} ---")
                    // This fallback differs from fetchBlackMember: with no message, the
                    // exception's simple class name is shown. An anonymous exception class has no
                    // simple name, so the fixed text is used then.
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    //弹Toast
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-4",errorMessage))
                }
            }
            // This becomes the value of the try expression, whose .result (always null here) is
            // what the function returns.
            responseData
        }.result
    }

    /**
     * 删除用户作品
     */
    suspend fun deleteMyWorks(workId:String): Boolean?{
        // The work id is the only params entry, sent under the key workId.
        val requestData = RequestData(
            method = "MyJsonRpcApi.DeleteMyWorks",
            params = mapOf(
                "workId" to workId
            )
        )
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        return try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            // Decodes into ResponseResult<Boolean> through the declared variable type; a reply
            // whose result is not a Boolean fails decoding and ends in the "-4" branch.
            val responseData: ResponseResult<Boolean> = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body()
            println("Response Data:$responseData")
            //弹Toast
            if (responseData.result == null){
                responseData.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            // Non-local return from the function, as in deleteAccount. Only the catch path reaches
            // the trailing .result.
            return responseData.result
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Definite assignment again: each branch must set responseData before it is used as
            // the try expression's value.
            val responseData: ResponseResult<Boolean>
            // 明确处理不同类型的异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    //弹Toast
                    NativeToast.show(
                        text = "连接超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-1","连接超时，无法建立连接"))
                }
                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    //弹Toast
                    NativeToast.show(
                        text = "请求超时，无法建立连接",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-2","请求超时，无法建立连接"))
                }
                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    //弹Toast
                    NativeToast.show(
                        text = "客户端请求异常",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-3","客户端请求异常"))
                }

                // 所有其他异常作为通用错误处理
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class} ---")
                    // The fallback uses the class simple name when the message is null, as in
                    // deleteAccount.
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    //弹Toast
                    NativeToast.show(
                        text = errorMessage,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    responseData = ResponseResult("-1",null,Error("-4",errorMessage))
                }
            }
            // The catch's value; its result field is null, so any failure returns null.
            responseData
        }.result
    }

    // Sends JSON-RPC calls with the current access token and turns each reply or failure into a result.
    suspend fun getUserInfo(id: String, method: String): Any? {
        // The RPC method name comes from the caller and is also used as the request id. Only the
        // params shape (a user id in UserInfoParams) is fixed here.
        val requestData = RequestData(params = UserInfoParams(id), method = method)
        // Read outside the try, so a failure to obtain the token is not turned into a toast.
        val accessToken = session.getAccessToken()
        println("Token:" + accessToken?.let { "***" })
        // Typed with a star projection because the decoded value is treated generically. The
        // function only hands back result as Any?.
        val result: ResponseResult<*> = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (accessToken != null) {
                requestData.token = accessToken
            }
            println("Request Data:"+requestData)
            // preparePost builds an HttpStatement and execute() runs it, returning the response.
            // this.method is needed because the function parameter named method would otherwise
            // shadow the builder's HTTP method property.
            val response: HttpResponse = session.httpClient.preparePost {
                this.method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            // Decodes with an explicit TypeInfo for ResponseResult<Boolean>, whatever method the
            // caller named. A method whose result is not Boolean-shaped fails decoding and returns
            // null through the "-4" branch. A null body fails the non-null cast and lands in the
            // same branch.
            val responseData = response.call.bodyNullable(
                TypeInfo(
                    ResponseResult::class,
                    typeOf<ResponseResult<Boolean>>()
                )
            ) as ResponseResult<*>
            println("Response Data:"+responseData)

            // Shows the server's error message only when there is no result. A successful false
            // result is not null, so it shows no toast.
            if (responseData?.result == null) {
                responseData?.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                }
            }

            responseData
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Starts as null, but every when branch below replaces it, so the synthetic reply
            // always carries an error.
            var error: Error? = null
            when (e) {
                is ConnectTimeoutException -> {
                    // 连接超时，无法建立连接
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-1",  // 自定义错误代码
                        message = "连接超时，无法建立连接"
                    )
                }
                is HttpRequestTimeoutException -> {
                    // 请求超时，无法建立连接
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-2",  // 自定义错误代码
                        message = "请求超时，无法建立连接"
                    )
                }
                is ClientRequestException -> {
                    // 客户端请求异常，状态码不是200
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-3",  // 自定义错误代码
                        message = "客户端请求异常"
                    )
                }
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val tips = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        tips,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-4",  // 自定义错误代码
                        message = tips
                    )
                }
            }
            // Unlike most methods, the synthetic reply here also sets jsonrpc to "-1" besides the
            // id.
            ResponseResult(
                jsonrpc = "-1",
                id = "-1",
                result = null,
                error = error
            )
        }

        // Returns the untyped result. Callers must cast it themselves; for example, a true from
        // the server arrives as a Boolean boxed in Any.
        return result.result
    }

    /**
     * Fetches one page of the blocked-member list. The caller's ListParams goes out unchanged as
     * params, and the decoded BlackListResult comes back as Any?, so callers cast it.
     */
    suspend fun findBlackListByPage(requestParams: ListParams): Any? {
        val requestData = RequestData(params = requestParams, method = "UserJsonRpcApi.FindBlackListByPage")
        val accessToken = session.getAccessToken()
        println("Token:" + accessToken?.let { "***" })
        val result: ResponseResult<*> = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (accessToken != null) {
                requestData.token = accessToken
            }
            println("Request Data:"+requestData)
            // Here method without this resolves to the builder's HTTP method property, because
            // this function has no local or parameter named method.
            val response: HttpResponse = session.httpClient.preparePost {
                method = HttpMethod.Post
                url("https://openapi.service.example/JsonRpc")
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.execute()
            // The TypeInfo names ResponseResult<BlackListResult>, so the page payload is decoded
            // into that type even though the variable is star-projected.
            val responseData = response.call.bodyNullable(
                TypeInfo(
                    ResponseResult::class,
                    typeOf<ResponseResult<BlackListResult>>()
                )
            ) as ResponseResult<*>
            println("Response Data:"+responseData)

            if (responseData?.result == null) {
                responseData?.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                }
            }

            responseData
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Each branch assigns the error, so the synthetic reply is never built without one.
            var error: Error? = null
            when (e) {
                is ConnectTimeoutException -> {
                    // 连接超时，无法建立连接
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show(
                        "连接超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-1",  // 自定义错误代码
                        message = "连接超时，无法建立连接"
                    )
                }

                is HttpRequestTimeoutException -> {
                    // 请求超时，无法建立连接
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show(
                        "请求超时，无法建立连接",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-2",  // 自定义错误代码
                        message = "请求超时，无法建立连接"
                    )
                }

                is ClientRequestException -> {
                    // 客户端请求异常，状态码不是200
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show(
                        "客户端请求异常",
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-3",  // 自定义错误代码
                        message = "客户端请求异常"
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    val tips = e.message ?: e.cause?.message ?: "未知错误"
                    NativeToast.show(
                        tips,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    error = Error(
                        code = "-4",  // 自定义错误代码
                        message = tips
                    )
                }
            }
            // The synthetic reply has jsonrpc "-1", id "-1" and a null result.
            ResponseResult(
                jsonrpc = "-1",
                id = "-1",
                result = null,
                error = error
            )
        }

        // Null for any error path; a decoded BlackListResult otherwise.
        return result.result
    }


/**
 * Loads the signed-in member's own profile. The request has no params, so the server presumably
 * finds the member from the token alone; without a token the call goes out anonymously.
 */
suspend fun getMemberProfile(): MyUserInfo? {
    val token = session.getAccessToken()
    val methodName = "UserJsonRpcApi.GetMemberProfile"
    // Built with only the method name; the params field keeps whatever default RequestData gives a
    // Unit request.
    var requestData = RequestData<Unit>(
        method = methodName
    )
    // The token value itself is kept out of the log
    println("Token:" + token?.let { "***" })
    // Declared uninitialized. The try assigns it from the decoded reply and the catch assigns it
    // from the when expression, which the compiler requires before the final return.
    var responseResult: ResponseResult<MyUserInfo>;
    try {
        requestData.id = requestData.method
        requestData.jsonrpc =  "2.0"
        if (token != null) requestData.token = token
        println("Request Data:" + requestData);
        // The declared type ResponseResult<MyUserInfo> drives body() decoding, so a reply that
        // does not match MyUserInfo throws and is reported under "-4".
        responseResult =  session.httpClient.post {
            url( "https://openapi.service.example/JsonRpc")
            contentType(ContentType.Application.Json)
            setBody(requestData)
        }.body();
        println("Response Data:" + responseResult);
        // The toast shows only when the server sent an error object and no profile.
        if(responseResult.result == null) {
            responseResult.error?.let {
                NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // The when is used as an expression, so each branch's last line (a synthetic
        // ResponseResult) becomes the assigned value.
        responseResult = when (e) {
            is ConnectTimeoutException -> {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-1", message = "连接超时，无法建立连接"))
            }
            is HttpRequestTimeoutException -> {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-2", message = "请求超时，无法建立连接"))
            }
            is ClientRequestException -> {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-3", message = "客户端请求异常"))
            }
            else -> {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                // With no message, the exception's simple class name is shown; the fixed text only
                // when that is null too.
                val message = e.message ?: e::class.simpleName ?: "未知错误"
                NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-4", message))
            }
        }
    }
    // Null on any failure, otherwise the decoded profile.
    return responseResult.result
}

/**
 * Fetches one page of the member's feedback history. The caller's ListParams passes through
 * unchanged and the typed FeedbackHistoryResult is returned.
 */
suspend fun findFeedbackByPage(params: ListParams): FeedbackHistoryResult? {
    val token = session.getAccessToken()
    val methodName = "OperationsJsonRpcApi.FindFeedbackByPage"
    // The explicit RequestData<ListParams> type argument matches the params object passed.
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
        // Decoding targets ResponseResult<FeedbackHistoryResult> through the declared variable
        // type.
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
        if (e is CancellationException) throw e
        // Same code mapping as the rest of the class. Whichever branch runs supplies the value
        // assigned to responseResult.
        responseResult = when (e) {
            is ConnectTimeoutException -> {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-1", message = "连接超时，无法建立连接"))
            }
            is HttpRequestTimeoutException -> {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-2", message = "请求超时，无法建立连接"))
            }
            is ClientRequestException -> {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-3", message = "客户端请求异常"))
            }
            else -> {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                // Falls back to the simple class name, then the fixed text, when the exception has
                // no message.
                val message = e.message ?: e::class.simpleName ?: "未知错误"
                NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult("-1", null, Error(code = "-4", message))
            }
        }
    }
    // Null when the server returned an error or the request failed.
    return responseResult.result
}


    /**
     * 查询喜欢偏好列表
     */
    suspend fun findLikePreferencesList(): List<InterestPreference>? {
        // Assigned later in the try or in the catch; the compiler checks that both paths set it
        // before the return.
        var result: ResponseResult<List<InterestPreference>>
        // A Unit request: only the method name is supplied, with no params.
        val requestData = RequestData<Unit>(method = "ProductJsonRpcApi.FindLikePreferencesList")
        // 自定义信息，上传认证Token
        // 这里如果没有携带 requestData.token 就表示是匿名请求
        val token = session.getAccessToken()
        // Prints "Token:***" when a token exists and "Token:null" otherwise.
        println("Token:" + (if (token != null) "***" else null))
        try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // Logged before the token is attached a few lines below, so the printed request never
            // shows the token field filled in.
            println("Request Data:$requestData")
            if (token != null) {
                requestData.token = token
            }

            // Posts to the shared JSON-RPC endpoint and decodes the list of InterestPreference
            // entries.
            result = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<List<InterestPreference>>>()

            println("Response Data:$result")

            // An empty list is a non-null result, so it returns as an empty list with no toast;
            // only a null result with an error object triggers the toast.
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
        } catch (e: Exception) {
            // Rethrown first so coroutine cancellation is not shown as an error toast.
            if (e is CancellationException) throw e
            // 处理连接异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val msg = "连接超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = msg)
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val msg = "请求超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = msg)
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    val msg = "客户端请求异常"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = msg)
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // 获取异常信息
                    val error = e.message ?: e::class.simpleName ?: "未知错误"
                    // The fallback text is already a String; toString() returns it unchanged.
                    NativeToast.show(
                        error.toString(),
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    // The "-4" reply carries the same text that was toasted.
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = error)
                    )
                }
            }
        }
        // Null means failure; an empty list means the server had no preferences to return.
        return result.result
    }

    /**
     * 根据系统文档类型查询
     * @param documentType 文档类型
     */
    suspend fun getSystemArticleByState(documentType: String): ProtocolResult? {
        // Assigned on both the success and the failure path before the final return.
        var result: ResponseResult<ProtocolResult>
        // 准备请求参数
        val params = mapOf(
            "type" to documentType
        )
        // 创建请求参数
        val requestData = RequestData(
            method = "OperationsJsonRpcApi.GetSystemArticleByState",
            params = params
        )
        // 自定义信息，上传认证Token
        // 这里如果没有携带 requestData.token 就表示是匿名请求
        val token = session.getAccessToken()
        // Prints "Token:***" or "Token:null", never the token value.
        println("Token:" + (if (token != null) "***" else null))
        try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // As in findLikePreferencesList, the request is logged before the token is set, so the
            // log never shows it.
            println("Request Data:$requestData")
            if (token != null) {
                requestData.token = token
            }

            // The document type goes out under the params key "type". The reply is decoded as a
            // ProtocolResult.
            result = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<ProtocolResult>>()

            println("Response Data:$result")

            // Toast only when the server gives no document and reports an error.
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(
                        it.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // 处理连接异常
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    val msg = "连接超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = msg)
                    )
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    val msg = "请求超时，无法建立连接"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = msg)
                    )
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    val msg = "客户端请求异常"
                    NativeToast.show(
                        msg,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = msg)
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    // 获取异常信息
                    val error = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(
                        error.toString(),
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    result = ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = error)
                    )
                }
            }
        }
        // Null when the server returned an error or the request failed.
        return result.result
    }

    /**
     * 获取当前用户未成年人模式开启状态
     */
    suspend fun getTeenagerModeStatus(): TeenagerModeStatus? {
        // The RPC name is also used as the request id below.
        val rpcTag = "TeenagerJsonRpcApi.GetTeenagerModeStatus"
        // No params: the status is requested for whoever the token identifies.
        val rpcRequest = RequestData<Unit>(
            method = rpcTag
        )

        val token = session.getAccessToken()
        println("Token:" + token?.let { "***" })
        // The value of the try expression is a non-null ResponseResult from either branch; .result
        // is read after the catch.
        return try {
            rpcRequest.id = rpcRequest.method
            rpcRequest.jsonrpc = "2.0"
            // 只有当 token 不为 null 时才设置
            token?.let {
                rpcRequest.token = it
            }

            println("Request Data:" + rpcRequest)


            // 发送请求，自动处理序列化/反序列化。
            val rpcResponse: ResponseResult<TeenagerModeStatus> =
                this.session.httpClient.post("https://openapi.service.example/JsonRpc") {
                    contentType(ContentType.Application.Json)
                    setBody(rpcRequest)
                }.body()

            println("Response Data:" + rpcResponse)

            // Shows the server's error text only when no status came back.
            if (rpcResponse.result == null) {
                // 处理json-rpc返回值中的错误信息
                if (rpcResponse.error != null) {
                    NativeToast.show(
                        rpcResponse.error.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
            rpcResponse
        } catch (e: Exception) {
            if (e is CancellationException) throw e

            // The initial empty string is always overwritten by the branch that runs; it only
            // exists so every branch can assign the same variable.
            var errMsg = ""
            // The when expression yields the synthetic reply. Its first branch states the type
            // argument explicitly, and the other branches are checked against it.
            val rpcResponse = when (e) {
                // 1. 捕获连接超时 (ConnectTimeoutException)
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    errMsg = "连接超时，无法建立连接"
                    NativeToast.show(errMsg,  ToastDuration.SHORT, ToastGravity.CENTER)
                    // The explicit ResponseResult<TeenagerModeStatus> lets the later branches omit
                    // the type argument.
                    ResponseResult<TeenagerModeStatus>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = errMsg)
                    )
                }
                // 2. 捕获请求超时 (HttpRequestTimeoutException)
                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    errMsg = "请求超时，无法建立连接"
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = errMsg)
                    )
                }
                // 3. 捕获客户端请求异常 (ClientRequestException)
                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    errMsg = "客户端请求异常"
                    println("--- $e ---")
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = errMsg)
                    )
                }
                // 4. 捕获其他通用异常
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println(
                        "--- 异常类型: ${
                            e.instanceOf(
                                e::class
                            )
                        } ---"
                    )
                    // Falls back to the simple class name, then to the fixed text, when there is
                    // no message.
                    errMsg = e.message ?: e::class.simpleName ?: "未知错误"

                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errMsg)
                    )
                }
            }

            // Becomes the try expression's value; the null-safe .result on it then yields null for
            // every failure.
            rpcResponse;
        }?.result
    }

    /**
     * 获取成员信息
     * @param userInfoId 用户ID
     * @return 用户信息
     */
    suspend fun getMemberInfo(userInfoId: String): MyUserInfo? {
        // Used both as the RPC name and as the request id.
        val rpcTag = "UserJsonRpcApi.GetMemberInfo"
        // Wraps the target user's id in UserInfoParams, the same params shape used by
        // fetchBlackMember and cancelBlackMember.
        val rpcRequest = RequestData<UserInfoParams>(
            params = UserInfoParams(userInfoId),
            method = rpcTag
        )

        val token = session.getAccessToken()
        println("Token:" + token?.let { "***" })
        // The try expression yields either the decoded reply or a synthetic one, and the function
        // returns its result.
        return try {
            rpcRequest.id = rpcRequest.method
            rpcRequest.jsonrpc = "2.0"
            // 只有当 token 不为 null 时才设置
            token?.let {
                rpcRequest.token = it
            }

            println("Request Data:" + rpcRequest)


            // 发送请求，自动处理序列化/反序列化。
            val rpcResponse: ResponseResult<MyUserInfo> =
                this.session.httpClient.post("https://openapi.service.example/JsonRpc") {
                    contentType(ContentType.Application.Json)
                    setBody(rpcRequest)
                }.body()

            println("Response Data:" + rpcResponse)

            // A MyUserInfo result suppresses the toast; only a missing result with an error object
            // shows one.
            if (rpcResponse.result == null) {
                // 处理json-rpc返回值中的错误信息
                if (rpcResponse.error != null) {
                    NativeToast.show(
                        rpcResponse.error.message,
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
            }
            rpcResponse
        } catch (e: Exception) {
            if (e is CancellationException) throw e

            // Overwritten in every branch; the initial value is never shown.
            var errMsg = ""
            val rpcResponse = when (e) {
                // 1. 捕获连接超时 (ConnectTimeoutException)
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    errMsg = "连接超时，无法建立连接"
                    NativeToast.show(errMsg,  ToastDuration.SHORT, ToastGravity.CENTER)
                    // The explicit type argument fixes the when expression's type for the other
                    // branches.
                    ResponseResult<MyUserInfo>(
                        id = "-1",
                        result = null,
                        error = Error(code = "-1", message = errMsg)
                    )
                }
                // 2. 捕获请求超时 (HttpRequestTimeoutException)
                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    errMsg = "请求超时，无法建立连接"
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-2", message = errMsg)
                    )
                }
                // 3. 捕获客户端请求异常 (ClientRequestException)
                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    errMsg = "客户端请求异常"
                    println("--- $e ---")
                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-3", message = errMsg)
                    )
                }
                // 4. 捕获其他通用异常
                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println(
                        "--- 异常类型: ${
                            e.instanceOf(
                                e::class
                            )
                        } ---"
                    )
                    // Falls back to the simple class name, then to the fixed text.
                    errMsg = e.message ?: e::class.simpleName ?: "未知错误"

                    NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult(
                        id = "-1",
                        result = null,
                        error = Error(code = "-4", message = errMsg)
                    )
                }
            }

            // The failure path's result is always null, so the caller gets null.
            rpcResponse;
        }?.result
    }


    /**
     * Asks the server to send the account-deletion SMS code to the signed-in member, presumably
     * the code that deleteAccount later takes. The request has no params, so the target phone
     * comes from the token.
     */
    suspend fun deleteAccountSms(): Boolean?{
        // A Unit request with only the method name set at construction.
        val api = RequestData<Unit>(
            method = "MyJsonRpcApi.SendDeleteAccountSms"
        )
        // Declared uninitialized; the try or the catch assigns it before the return.
        var response:ResponseResult<Boolean>
        val token=session.getAccessToken()
        // The token itself is not written to the log
        println("Token:${token?.let { "***" }}")
        // Envelope fields are filled inside the try, so anything thrown from here on is mapped to
        // a code.
        try {
            api.id = api.method
            api.jsonrpc = "2.0"
            if (token != null) {
                api.token = token
            }
            println("Request Data:$api")
            val response1: HttpResponse = session.httpClient.post {
                method = HttpMethod.Post
                // Posts to a different endpoint host than most methods of this class; sendSms uses
                // the same one.
                url("https://rpc.service.example/JsonRpc")
                contentType(ContentType.Application.Json) // 设置 JSON 格式
                setBody(api) // 发送请求体
            }
            // Decodes the body into the declared ResponseResult<Boolean> type after the response
            // has been received.
            response=response1.body()
            println("Response Data:$response")
            // The elvis is used as a statement: the run block runs only when result is null, and
            // its value is discarded.
            response.result ?: run {
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A when statement rather than an expression; each branch assigns response itself.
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
                    // Unlike most methods, this fallback uses the cause's toString(), which
                    // includes the cause's class name along with its message, before the fixed
                    // text.
                    val errorMessage = e.message ?: e.cause?.toString() ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-4", errorMessage))
                }
            }
        }
        // Null for server errors and transport failures, otherwise the server's Boolean.
        return response.result // 明确返回布尔值或 null
    }

    /**
     * Requests an SMS of the given type to the given phone number. Both values go into SmsParams
     * positionally, phone first, so swapping the arguments would send the wrong fields.
     */
    suspend fun sendSms(phone:String,smsType:String):Boolean?{
        // The explicit RequestData<SmsParams> type matches the params supplied.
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
                // Same alternate endpoint as deleteAccountSms, not the openapi endpoint used by
                // most methods.
                url("https://rpc.service.example/JsonRpc")
                contentType(ContentType.Application.Json) // 设置 JSON 格式
                setBody(api) // 发送请求体
            }
            response=response1.body()
            println("Response Data:$response")
            // Elvis as a statement: the toast block runs only when no result was decoded.
            response.result ?: run {
                response.error?.let {
                    NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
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
                    // The cause's toString() is used when the exception itself has no message.
                    val errorMessage = e.message ?: e.cause?.toString() ?: "未知错误"
                    NativeToast.show(
                        errorMessage,
                        ToastDuration.SHORT, ToastGravity.CENTER
                    )
                    response = ResponseResult("-1", null, Error("-4", errorMessage))
                }
            }
        }
        // Null on failure, otherwise whether the server accepted the SMS request.
        return response.result // 明确返回布尔值或 null
    }

    /**
     * 保存个人基本信息
     */
    suspend fun saveMemberBaseInfo(params: EditMineParams): Boolean? {
        // The edited profile fields are sent unchanged as params.
        val data = RequestData<EditMineParams>(params = params, method = "UserJsonRpcApi.SaveMemberBaseInfo")

        var response: ResponseResult<Boolean>
        // Read before the try, so token retrieval errors propagate to the caller.
        var token: String? = session.getAccessToken()
        // Prints "Token:***" or "Token:null".
        println("Token:${if (token != null) "***" else null}")
        try {
            data.id = data.method
            data.jsonrpc = "2.0"
            token?.let {
                data.token = it
            }
            println("Request Data:$data")

            // 这里假设 httpClient 是你在 session 中管理的 HttpClient 实例
            response = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                // 使用 data class 直接作为请求体
                setBody(data)
            }.body()
            println("Response Data:$response")

            // The error is read once so the toast below uses the same reply object that was
            // logged.
            val error = response.error
            if (response.result == null) {
                if (error != null) {
                    NativeToast.show(error.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            // Returns from inside the try; the catch returns separately, so there is no shared
            // tail.
            return response.result
        } catch (e: Exception) {
            // Cancellation must pass through unchanged, before any branch can turn it into a
            // toast.
            if (e is CancellationException) throw e
            // A when statement whose branches each assign response before the catch's own return.
            when (e) {
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- " + e + " ---")
                    NativeToast.show("客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e.printStackTrace()} ---")
                    // Falls back to localizedMessage and then to the fixed text when the message
                    // is null.
                    val msg = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(msg, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
            // Always null here, because every synthetic reply has a null result.
            return response.result
        }
    }

    /**
     * 保存留言反馈
     */
    suspend fun saveFeedback(params: FeedbackParams): Boolean? {
        // Sends the feedback content unchanged as params to OperationsJsonRpcApi.SaveFeedback.
        val data = RequestData<FeedbackParams>(params = params, method = "OperationsJsonRpcApi.SaveFeedback")

        var response: ResponseResult<Boolean>
        var token: String? = session.getAccessToken()
        println("Token:${if (token != null) "***" else null}")
        try {
            // The id again copies the method name.
            data.id = data.method
            data.jsonrpc = "2.0"
            token?.let {
                data.token = it
            }
            println("Request Data:$data")

            // 这里假设 httpClient 是你在 session 中管理的 HttpClient 实例
            response = session.httpClient.post("https://openapi.service.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                // 使用 data class 直接作为请求体
                setBody(data)
            }.body()
            println("Response Data:$response")

            // Read once so the toast uses the same reply object that was logged.
            val error = response.error
            if (response.result == null) {
                if (error != null) {
                    NativeToast.show(error.message, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
            // Returns the server's Boolean directly from the try.
            return response.result
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-1",
                            message = "连接超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-2",
                            message = "请求超时，无法建立连接"
                        )
                    )
                }

                is io.ktor.client.plugins.ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- " + e + " ---")
                    NativeToast.show("客户端请求异常", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-3",
                            message = "客户端请求异常"
                        )
                    )
                }

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e.printStackTrace()} ---")
                    val msg = e.message ?: e.localizedMessage ?: "未知错误"
                    NativeToast.show(msg, duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                    response = ResponseResult(
                        id = "-1",
                        result = null,
                        error = com.dalmeren.phantombox.model.Error(
                            code = "-4",
                            message = msg
                        )
                    )
                }
            }
            // The catch path always returns null.
            return response.result
        }
    }


    // Suspend JSON-RPC requests that change a phone number and cancel a blocked member,
    // with their error handling.

    // JSON-RPC 端点
    private val url = "https://openapi.service.example/JsonRpc"

    
    /**
     * 修改手机
     */
    suspend fun changePhone(params: ChangePhoneParams): String? {
        // 创建请求实体类
        val jsonRpcObject: RequestData<ChangePhoneParams> =
            RequestData<ChangePhoneParams>(params = params, method = "MyJsonRpcApi.ChangePhone")

        // 获取本地token
        var token: String? = session.getAccessToken()
        // Prints the literal "null" when no token exists and "***" otherwise.
        println("Token:" + (if (token == null) "null" else "***"))

        // 网络请求返回值
        var response: ResponseResult<String>

        // Anything thrown while filling the envelope or during the exchange is handled by the
        // catch below.
        try {
            jsonRpcObject.id = jsonRpcObject.method
            jsonRpcObject.jsonrpc = "2.0"
            // The token is added only when present.
            token?.let { jsonRpcObject.token = it }

            println("Request Data:" + jsonRpcObject)

            // 网络请求
            response = session.httpClient.post(urlString = url ) {
                contentType(type = ContentType.Application.Json)
                setBody(body = jsonRpcObject)
            }.body<ResponseResult<String>>()

            println("Response Data:" + response.toString())

            // The toast shows only for a reply without a result that carries an error.
            if (response.result == null) {
                response.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }

        // 处理各种异常
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // An if/else chain in place of when, with the same order and codes as the other
            // methods.
            if (e is ConnectTimeoutException) {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-1", "连接超时，无法建立连接"))
            } else if (e is HttpRequestTimeoutException) {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-2", "请求超时，无法建立连接"))
            } else if (e is ClientRequestException) {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-3", "客户端请求异常"))
            } else {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                println("--- 异常详情: ${e.stackTraceToString()} --- ")
                // toString() is never null, so the toast shows the class name followed by the
                // message. For example, an IOException with message "boom" shows
                // "java.io.IOException: boom".
                val errMsg = e.toString() ?: e.message ?: "未知错误"
                NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-4", errMsg))
            }
        }


        // The server's String result, or null after any failure.
        return response.result
    }


    /**
     * Removes the given user from the blocked list. The parameter name UserInfoId is passed as
     * UserInfoParams' id field.
     */
    suspend fun cancelBlackMember(UserInfoId: String): Boolean? {
        // 创建请求实体类
        val jsonRpcObject: RequestData<UserInfoParams> =
            RequestData<UserInfoParams>(params = UserInfoParams(id = UserInfoId), method = "UserJsonRpcApi.CancelBlackMember")

        // 获取本地token
        var token: String? = session.getAccessToken()
        // Prints "Token:null" or "Token:***".
        println("Token:" + (if (token == null) "null" else "***"))

        // 网络请求返回值
        var response: ResponseResult<Boolean>

        try {
            jsonRpcObject.id = jsonRpcObject.method
            jsonRpcObject.jsonrpc = "2.0"
            // The token is attached only when one was obtained.
            token?.let { jsonRpcObject.token = it }

            println("Request Data:" + jsonRpcObject)

            // 网络请求
            response = session.httpClient.post(urlString = url ) {
                contentType(type = ContentType.Application.Json)
                setBody(body = jsonRpcObject)
            }.body<ResponseResult<Boolean>>()

            println("Response Data:" + response.toString())

            if (response.result == null) {
                response.error?.let { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }

        // 处理各种异常
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e is ConnectTimeoutException) {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-1", "连接超时，无法建立连接"))
            } else if (e is HttpRequestTimeoutException) {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-2", "请求超时，无法建立连接"))
            } else if (e is ClientRequestException) {
                println("--- 客户端请求异常 ---")
                println("--- " + e + " ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-3", "客户端请求异常"))
            } else {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                println("--- 异常详情: ${e.stackTraceToString()} --- ")
                // Uses the full toString() text (class name and message) for the toast and the
                // error.
                val errMsg = e.toString() ?: e.message ?: "未知错误"
                NativeToast.show(errMsg, ToastDuration.SHORT, ToastGravity.CENTER)
                response = ResponseResult(id = "-1", result = null, error = Error("-4", errMsg))
            }
        }


        // Null covers server errors and transport failures alike.
        return response.result
    }


    // JSON-RPC client: fetches the carousel list and the draft page list, attaching the
    // access token to each request and showing errors in a toast.
    private val baseUrl = "https://openapi.service.example/JsonRpc"

    /**
     * Loads the carousel items using CarouselParams' defaults, with no caller input. Returns the
     * list, or null on failure.
     */
    suspend fun fetchCarousel(): List<CarouselItem>? {
        // Built with a no-argument CarouselParams, so the params sent are whatever that class
        // defaults to.
        var data = RequestData(
            params = CarouselParams(),
            method = "OperationsJsonRpcApi.FindCarouselByType",
        )

        var token = session.getAccessToken()

        println("Token:" + if (token != null) "***" else null)

        // d will point to the same object as data once cast. It exists only to write the envelope
        // fields through the RequestData<Any> view.
        var d: RequestData<Any>?
        var result: ResponseResult<List<CarouselItem>>

        try {
            // An unchecked cast: generics are erased at runtime, so it never fails and d and data
            // refer to one object. The fields written through d therefore appear on data when it
            // is sent.
            d = data as RequestData<Any>
            d.id = d.method
            d.jsonrpc = "2.0"

            // The token is written only when present.
            if (token != null) {
                d.token = token
            }
            // 日志：输出请求数据
            println("Request Data:" + data)

            // Posts to the class's baseUrl field with the request serialized as
            // RequestData<CarouselParams>.
            val response = session.httpClient.post(baseUrl) {
                // 指定 Content-Type 为 JSON
                contentType(ContentType.Application.Json)
                // Typed: after the cast above the variable's smart-cast type has no serializer.
                setBody<RequestData<CarouselParams>>(data)
            }

            // 假设 response 本身就是 DTO，并且结构匹配 ResponseResult
            result = response.body<ResponseResult<List<CarouselItem>>>()
            // 日志：输出响应数据
            println("Response Data:" + result)
            // A non-null list, even an empty one, shows no toast.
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
            // Separate catch clauses replace the when. Specific types come first, because the
            // final Exception clause would otherwise catch everything.
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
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
            // Cancellation is not one of the three specific types, so it reaches this last clause
            // and is rethrown here.
            if (e is CancellationException) throw e
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e::class.simpleName} ---")

            // The message, then the simple class name, then the fixed text.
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
        // Null after any failure; otherwise the decoded item list.
        return result.result
    }

    // The member works list (MyJsonRpcApi.GetMyWorks) pages the same way under another method.
    suspend fun fetchDraftPage(params: ListParams, method: String = "MyJsonRpcApi.GetDraftPage"): WorkListResult {

        // The method parameter selects the paging RPC, and the same ListParams shape serves both
        // draft and works pages.
        var requestData = RequestData(
            params = params,
            method = method,
        )
        // Read before the try, so token errors reach the caller directly.
        var token = session.getAccessToken()
        println("Token:" + if (token != null) "***" else null)

        var result: ResponseResult<WorkListResult>

        try {

            // The id follows whichever method was passed; for example, it becomes
            // "MyJsonRpcApi.GetMyWorks" when that name is given.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"

            if (token != null) {
                requestData.token = token
            }

            // 日志：输出请求数据
            println("Request Data:" + requestData)

            // 发送请求
            val response = session.httpClient.post(baseUrl) {
                // 指定 Content-Type 为 JSON
                contentType(ContentType.Application.Json)
                // The explicit type argument pins the serializer to RequestData<ListParams>.
                setBody<RequestData<ListParams>>(requestData)

            }


            // 假设 response 本身就是 DTO，并且结构匹配 ResponseResult
            result = response.body<ResponseResult<WorkListResult>>()
            // 日志：输出响应数据
            println("Response Data:" + result)
            // Toast only for an error reply without a result.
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
            // Cancellation reaches this final clause and is rethrown before any logging.
            if (e is CancellationException) throw e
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

        // Never returns null. Any failure or missing result becomes WorkListResult(emptyList()),
        // so a failed load looks like an empty page to the caller, apart from the toast.
        return result.result ?: WorkListResult(emptyList())
    }


    /**
     * Wraps two teenager-mode JSON-RPC calls that share the client and access token of the given
     * TtsApiClient.
     */
    // 青少年模式
    suspend fun enableTeenagerMode(password: String, on: Boolean): String? {
        // The password and the on flag go into TeenagerModeParams positionally, password first.
        val requestData = RequestData(
            params = TeenagerModeParams(password, on),
            method = "TeenagerJsonRpcApi.EnableTeenagerMode"
        )
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        // The try expression yields a ResponseResult<String> from either path, and result is taken
        // after the catch.
        val result = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            // This endpoint differs from both the openapi and the rpc endpoints used elsewhere in
            // the class.
            val requestUrl = "https://jsonrpc.example/JsonRpc"
            // Only the RPC name is logged, so the password inside params never reaches the log.
            println("Request Data:${requestData.method}")
            // The chain decodes the reply, logs it with also, and uses apply to show the toast
            // while keeping the reply itself as the value of the try.
            session.httpClient.post(requestUrl) {
                contentType(ContentType.Application.Json)
                setBody(requestData) // 注意：需确保参数能被序列化
            }.body<ResponseResult<String>>().also {
                println("Response Data:${it}")
            }.apply {
                // this.result is required: inside apply a bare result would resolve to the local
                // val result being declared, not to the reply's field.
                if (this.result == null) {
                    error?.let { e -> NativeToast.show(e.message, ToastDuration.SHORT, ToastGravity.CENTER) }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Each branch ends with the synthetic reply, which becomes the try expression's value.
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    // println returns Unit; also just runs the toast after the log line.
                    println("--- ${e} ---").also {
                        NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                    ResponseResult<String>("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    "--- 异常:  ${e.message} ---".let { message ->
                        println(message)
                        println("--- 异常类型: ${e::class.simpleName} ---")
                    }
                    (e.message ?: e.cause?.message ?: "未知错误").also {
                        // The chosen text is toasted and then passed on by let into the "-4"
                        // error.
                        NativeToast.show(it, ToastDuration.SHORT, ToastGravity.CENTER)
                    }.let {
                        ResponseResult<String>("-1", null, Error("-4", it))
                    }
                }
            }
        }
        // The String result, or null after a server error or a failure.
        return result.result
    }

    // 设置青少年模式密码
    suspend fun setTeenagerPassword(password: String): String? {
        // The new password is the only params entry, under the key password.
        val requestData = RequestData(
            params = mapOf("password" to password),
            method = "TeenagerJsonRpcApi.SetTeenagerPassword"
        )
        val token = session.getAccessToken()
        println("Token:${token?.let { "***" }}")
        // As in enableTeenagerMode, the try expression yields the reply and its result is read
        // afterwards.
        val result = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) {
                requestData.token = token
            }
            // Same alternate endpoint as enableTeenagerMode.
            val requestUrl = "https://jsonrpc.example/JsonRpc"
            println("Request Data:${requestData.method}")
            session.httpClient.post(requestUrl) {
                contentType(ContentType.Application.Json)
                setBody(requestData) // 注意：需确保参数能被序列化
            }.body<ResponseResult<String>>().also {
                println("Response Data:${it}")
            }.apply {
                // this.result refers to the reply's field, not to the local result being
                // initialized.
                if (this.result == null) {
                    error?.let { e -> NativeToast.show(e.message, ToastDuration.SHORT, ToastGravity.CENTER) }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-1", "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult<String>("-1", null, Error("-2", "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- ${e} ---").also {
                        NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                    ResponseResult<String>("-1", null, Error("-3", "客户端请求异常"))
                }

                else -> {
                    "--- 异常:  ${e.message} ---".let { message ->
                        println(message)
                        println("--- 异常类型: ${e::class.simpleName} ---")
                    }
                    (e.message ?: e.cause?.message ?: "未知错误").also {
                        NativeToast.show(it, ToastDuration.SHORT, ToastGravity.CENTER)
                    }.let {
                        ResponseResult<String>("-1", null, Error("-4", it))
                    }
                }
            }
        }
        // Null after a server error or any failure, otherwise the server's String.
        return result.result
    }

    // The member's real-name record with its review state, as ProductApi reads it, for BoxRepository
    // (the settings row shows 已认证 when its state is 已通过).
    suspend fun getMemberAuthentication() = ProductApi(session).getMemberAuthentication()
}
