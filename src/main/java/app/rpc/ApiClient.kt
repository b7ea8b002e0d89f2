/*
 * Sends calls to a remote backend using the HTTP client and access token held by a TtsApiClient,
 * with one method per backend operation. sendAgentRequest posts to an agent endpoint and passes
 * the token in a header. The other methods wrap a JSON-RPC 2.0 envelope (RequestData) that carries
 * the token in its body, and post it to one shared JsonRpc URL. Each call logs to stdout and shows
 * a short centered toast when the server reports an error or the call fails. Every failure except
 * coroutine cancellation becomes a fallback value, so callers get an empty string, null, false or
 * empty lists instead of an exception.
 */
package app.rpc

import com.dalmeren.phantombox.model.AgentRequest
import com.dalmeren.phantombox.model.AgentResponse
import com.dalmeren.phantombox.model.CharacterDetail
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.GetCharacterByIdForEditRequest
import com.dalmeren.phantombox.model.MemberAuthentication
import com.dalmeren.phantombox.model.ReleaseCharacterParams
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SystemLikeAndTagResult
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import network.TtsApiClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

/**
 * All network access and token lookup go through service; the class holds no other field, so the
 * only state its methods share is what service keeps.
 */
class ApiClient(
    val service: TtsApiClient
) {

    /**
     * 发送请求到 Agent API
     */
    suspend fun sendAgentRequest(request: AgentRequest): String {
        // 1. 获取访问令牌
        val token = service.getAccessToken()
        // The token is fetched before the try, so an exception thrown by getAccessToken is not
        // caught here and reaches the caller. The try is an expression: its value is either the
        // parsed AgentResponse or a fallback built in a catch branch, and only its data field is
        // returned.
        val response = try {
            // 2. 设置请求 URL 为正确的端点
            val url ="https://ai.backend.example/api/v1/agent"

            // The whole request object is printed to stdout before it is sent.
            println("--- 调用Agent API: $request ---")

            // 3. 发送请求，使用 ktor-client
          val response: AgentResponse<String> = service.httpClient.post(url) {
                // 4. 设置请求头
                contentType(ContentType.Application.Json)
                // Only a non-null token adds the header; with no token the request still goes out
                // without it.
                token?.let {
                    header("token", it)
                }
                // 5. 序列化请求体
                setBody(request)
            }.body()

            // 6. 解析并返回响应体
            println("--- 调用Agent API 响应: $response ---")
            // A nonzero code only triggers a toast of the server message. The response is still
            // returned unchanged, so the caller gets whatever data it carries, or an empty string
            // if data is null.
            if(response.code!=0){
                NativeToast.show(
                    text = response.message,
                    duration = ToastDuration.SHORT,
                    position = ToastGravity.CENTER
                )
            }
            response
        } catch (e: HttpRequestTimeoutException) {
            // Raised by Ktor when a configured request timeout elapses before the exchange
            // completes.
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // Each catch branch yields an AgentResponse built from the same text the toast shows,
            // so the try expression always has a value to assign.
            AgentResponse("请求超时，无法建立连接")
        } catch (e: ConnectTimeoutException) {

            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            AgentResponse("连接超时，无法建立连接")
        } catch (e: ClientRequestException) {
            // Ktor raises ClientRequestException for 4xx status responses when response validation
            // is on. The toast shows fixed text, and the exception details go only to the log.
            println("--- 客户端请求异常: ${e.message} ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            AgentResponse("客户端请求异常")
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so this catch must stay above the
            // generic one. Otherwise a cancelled coroutine would show an error toast and resume
            // with a fallback instead of stopping.
            throw e
        } catch (e:Exception){
            println("--- 异常:  ${e.message} ---")
            NativeToast.show(
                text = e.message?:"未知错误",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // Unlike the JSON-RPC methods below, this branch does not fall back to the cause's
            // message; a null message becomes the fixed unknown-error text.
            AgentResponse(e.message?:"未知错误")
        }
        // The safe call tolerates a null response, and a null data field becomes "". So an empty
        // string is returned both for an empty answer and for a response whose data is missing.
        return response?.data ?: ""
    }

    /**
     * Returns the character detail for id, or null when the server returns an error, when the
     * result is absent, or when the call fails; the caller cannot tell these cases apart.
     */
    suspend fun getCharacterById(id:String): CharacterDetail? {
        // Every JSON-RPC method here follows the same envelope pattern: params and method name are
        // given at construction, then id, jsonrpc and token are assigned on the mutable
        // RequestData before posting.
        val requestData =RequestData<GetCharacterByIdForEditRequest>(
            params = GetCharacterByIdForEditRequest(id),
            method = "CharacterJsonRpcApi.GetCharacterByIdForEdit"
        )
        val token = service.getAccessToken()
        // Prints *** when a token exists and null when it does not, so this line shows whether a
        // token is present without printing its value.
        println("Token:${token?.let { "***" }}")
        val response = try {
            // The id echoes the method name, for example
            // "CharacterJsonRpcApi.GetCharacterByIdForEdit", rather than a unique counter.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let {
                // The token travels inside the JSON body, not in a header as in sendAgentRequest.
                requestData.token = it
            }
            println("Request Data:$requestData")
            val response = service.httpClient.post("https://openapi.backend.example/JsonRpc") {
                // 4. 设置请求头
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<CharacterDetail>>()
            println("Response Data:$response")
            // This line is used only for its side effect, and the expression value is discarded. A
            // toast appears when result is null and error is present; if both are null, nothing is
            // shown and the method later returns null.
            response.result ?: response.error?.let {
                NativeToast.show(
                    text = it.message,
                    duration = ToastDuration.SHORT,
                    position = ToastGravity.CENTER
                )
            }
            response
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // Fallback error codes are the same in every JSON-RPC method: -1 connect timeout, -2
            // request timeout, -3 client request exception, -4 any other exception, each with id
            // "-1". Here only result is returned, so a request timeout yields a response whose
            // result is null, and the method returns null.
            ResponseResult(id = "-1",error = Error("-2","请求超时，无法建立连接"))
        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-1","连接超时，无法建立连接"))
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-3","客户端请求异常"))
        } catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e} ---")
            // The message is the exception's own, else its cause's, else the unknown-error text.
            // For example, an exception with no message whose cause says "Connection reset" toasts
            // "Connection reset".
            val msg =e.message?:e.cause?.message?: "未知错误"
            NativeToast.show(
                text = msg,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-4",msg))
        }
        // result is null in every catch branch, so any failure yields null.
        return response.result
    }
    // 调用 getId 接口
    suspend fun getId(): String {
        // No params are sent; Unit only fills the generic slot of RequestData.
        val requestData = RequestData<Unit>(
            params = null,
            method = "SystemJsonRpcApi.GetId"
        )

        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")

        val response = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let {
                requestData.token = it
            }

            println("Request Data:$requestData")

            val response = service.httpClient.post("https://openapi.backend.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<String>>()

            println("Response Data:$response")
            // Same toast-only side effect as in getCharacterById; the returned id comes from
            // result alone.
            response.result ?: response.error?.let {
                NativeToast.show(
                    text = it.message,
                    duration = ToastDuration.SHORT,
                    position = ToastGravity.CENTER
                )
            }
            response
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-2","请求超时，无法建立连接"))
        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-1","连接超时，无法建立连接"))
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-3","客户端请求异常"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e} ---")
            val msg = e.message ?: e.cause?.message ?: "未知错误"
            NativeToast.show(
                text = msg,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-4",msg))
        }

        // A failed call and an empty id both give "", so an empty string is the only failure
        // signal the caller receives.
        return response.result ?: ""
    }

    /**
     * 调用 GetMemberAuthentication 接口，判断当前用户是否已认证
     */
    suspend fun hasMemberAuthentication(): Boolean {
        // Authentication is judged only by whether result is present; the fields of
        // MemberAuthentication are never read here.
        val requestData = RequestData<Unit>(
            params = null,
            method = "UserJsonRpcApi.GetMemberAuthentication"
        )

        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")

        val response = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let { requestData.token = it }

            println("Request Data:$requestData")

            val response = service.httpClient.post("https://openapi.backend.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<MemberAuthentication>>()

            println("Response Data:$response")
            response.result ?: response.error?.let {
                NativeToast.show(
                    text = it.message,
                    duration = ToastDuration.SHORT,
                    position = ToastGravity.CENTER
                )
            }
            response
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1", error = Error("-2","请求超时，无法建立连接"))
        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // A connection failure also leaves result null, so this method then reports the user
            // as not authenticated rather than failing.
            ResponseResult(id = "-1", error = Error("-1","连接超时，无法建立连接"))
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1", error = Error( "-3","客户端请求异常"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e} ---")
            val msg = e.message ?: e.cause?.message ?: "未知错误"
            NativeToast.show(
                text = msg,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1", error = Error("-4",msg))
        }

        // 成功返回（不抛异常）时，result 不为空表示已认证；否则为未认证或失败
        return response.result != null
    }

    /**
     * Loads the system like list and tag list without a token. It always returns a value, with
     * empty lists whenever the call fails or result is null.
     */
    suspend fun findSystemLikeAndTag(): SystemLikeAndTagResult {
        val requestData = RequestData<Unit>(
            params = null,
            method = "ProductJsonRpcApi.FindSystemLikeAndTag"
        )

        // 此接口不携带 token
        val token = null as String?
        println("Token:${token}")

        val response = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            // token is always null in this method, so this block never runs and the envelope's
            // token field is left unset.
            token?.let {
                requestData.token = it
            }

            println("Request Data:$requestData")

            val response = service.httpClient.post("https://openapi.backend.example/JsonRpc") {
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<SystemLikeAndTagResult>>()

            println("Response Data:$response")
            response.result ?: response.error?.let {
                NativeToast.show(
                    text = it.message,
                    duration = ToastDuration.SHORT,
                    position = ToastGravity.CENTER
                )
            }
            response
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-2","请求超时，无法建立连接"))
        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-1","连接超时，无法建立连接"))
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-3","客户端请求异常"))
        } catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e} ---")
            val msg =e.message?:e.cause?.message?: "未知错误"
            NativeToast.show(
                text = msg,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-4",msg))
        }

        // After a connect timeout, for example, result is null and the caller gets two empty
        // lists, the same as a server reply with no likes or tags.
        return (response.result ?: SystemLikeAndTagResult(
            likeList = emptyList(),
            tagList = emptyList()
        ))
    }

    /**
     * The caller chooses the JSON-RPC method through descriptor, which also becomes the request id
     * once id is assigned from method.
     */
    suspend fun releaseCharacter(descriptor: String, params: ReleaseCharacterParams): String {
        val requestData = RequestData(
            params = params,
            method = descriptor
        )
        val token = service.getAccessToken()
        println("Token:${token?.let { "***" }}")
        val response = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let {
                requestData.token = it
            }
            println("Request Data:$requestData")
            // The result is decoded as a String. If the method named by descriptor returns another
            // shape, decoding throws and lands in the generic branch with error code -4.
            val response = service.httpClient.post("https://openapi.backend.example/JsonRpc") {
                // 4. 设置请求头
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }.body<ResponseResult<String>>()
            println("Response Data:$response")
            response.result ?: response.error?.let {
                NativeToast.show(
                    text = it.message,
                    duration = ToastDuration.SHORT,
                    position = ToastGravity.CENTER
                )
            }
            response
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-2","请求超时，无法建立连接"))
        } catch (e: ConnectTimeoutException) {

            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-1","连接超时，无法建立连接"))
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-3","客户端请求异常"))
        } catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e} ---")
            val msg = e.message ?: e.cause?.message ?: "未知错误"
            NativeToast.show(
                text = msg,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult(id = "-1",error = Error("-4",msg))
        }
        // Returns the result string, or "" for error responses and on every failure path.
        return response.result ?: ""
    }
}
