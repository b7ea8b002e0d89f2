/*
 * Talks to a remote speech service over Ktor: it reads a server clock, keeps a stored access token
 * usable by refreshing it through a JSON-RPC call, and fetches synthesized audio as byte arrays.
 * requestTtsAudio calls getAccessToken when authorization is needed. getAccessToken calls
 * fetchServerTime when the cached clock has lapsed, and calls refreshSession when the token is
 * past its expiry but the refresh token is not. refreshSession passes its result to finishLogin,
 * which writes the new token fields into tokenStorage. The cached time and the coordination flags
 * live in the companion object, so callers on every instance share them.
 */
package network

import com.dalmeren.phantombox.model.RefreshToken
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.TTSResponse
import com.dalmeren.phantombox.model.UserToken
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast
import app.ui.components.createHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import app.membership.AppPreferences
import kotlin.coroutines.cancellation.CancellationException

// 通用 API 服务
class TtsApiClient(
    val tokenStorage: AppPreferences
) {
    // 初始化 Ktor HTTP Client
    val httpClient = createHttpClient()

    /**
     * Turns a hex string into bytes two digits at a time after dropping an optional 0x or 0X
     * prefix and left-padding an odd length with a zero, so "0xABC" becomes "0ABC" and then the
     * bytes 0x0A and 0xBC. Any non-hex character makes toInt(16) throw NumberFormatException, and
     * requestTtsAudio relies on that to fall back to Base64.
     */
    fun hexToBytes(hex: String): ByteArray {
        val cleaned = if (hex.startsWith("0x") || hex.startsWith("0X")) hex.substring(2) else hex
        val normalized = if (cleaned.length % 2 == 0) cleaned else "0$cleaned"
        return normalized.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    // 将流式文本拆分为独立的顶层 JSON 对象字符串
    fun splitJsonObjects(input: String): List<String> {
        // Characters outside any object, such as newlines between chunks, stay in the buffer and
        // are prepended to the next object. A trailing object whose braces never close is dropped,
        // and empty input gives an empty list.
        val list = mutableListOf<String>()
        val sb = StringBuilder()
        var depth = 0
        var inString = false
        var escape = false
        for (ch in input) {
            // The character after a backslash is copied without being examined, so an escaped
            // quote does not toggle inString.
            if (escape) {
                sb.append(ch)
                escape = false
                continue
            }
            when (ch) {
                '\\' -> {
                    sb.append(ch)
                    escape = true
                }
                '"' -> {
                    sb.append(ch)
                    inString = !inString
                }
                '{' -> {
                    sb.append(ch)
                    // Braces inside string literals leave depth unchanged, so {"a":"}"} is emitted
                    // as one object.
                    if (!inString) depth++
                }
                '}' -> {
                    sb.append(ch)
                    if (!inString) {
                        // Only a return to depth zero closes a top-level object; nested objects
                        // just move the counter.
                        depth--
                        if (depth == 0) {
                            list.add(sb.toString())
                            sb.setLength(0)
                        }
                    }
                }
                else -> sb.append(ch)
            }
        }
        return list
    }

    // 获取服务器时间
    suspend fun fetchServerTime(): Long {
        // The body is parsed as a plain decimal Long. Each failure kind is logged and shown as a
        // toast, and control then falls through to return 0.
        try {
            val response = httpClient.get("https://api.service.example/getTime") {
                contentType(ContentType.Text.Plain)
            }

            // 读取响应体并解析为时间
            val timeString = response.body<String>()
            return timeString.toLong()
        } catch (e: ConnectTimeoutException) {
            // 捕获连接超时异常
            println("--- 连接超时，无法建立连接 ---")

            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
        } catch (e: HttpRequestTimeoutException) {
            // 捕获整个请求超时异常
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
        } catch (e: NumberFormatException) {
            println("--- 服务器时间格式错误: ${e.message} ---")
            NativeToast.show(
                text = "服务器时间格式错误",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
        }
        catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as
            // a fetch failure.
            if (e is CancellationException) throw e
            println("--- 获取服务器时间异常: ${e.message} ---")
            NativeToast.show(
                text = e.message ?: "获取服务器时间失败",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
        }
        // 0 is the failure value, and getAccessToken caches it like a real time for the next cache
        // period.
        return 0
    }

    /**
     * Shared by every TtsApiClient instance. The two flags mark a time fetch or token refresh in
     * progress, and other callers poll every 10 ms until it ends.
     */
    companion object {
        /**
         * Holds the last value fetchServerTime returned, including the 0 it returns on failure.
         * cachedServerTimeExpiry is compared against System.currentTimeMillis() / 1000.
         */
        var cachedServerTime: Long? = null
        var cachedServerTimeExpiry: Long = 0
        var refreshing = false
        var loggingIn = false
    }

    /**
     * 获取可用的访问令牌, 按服务器时间判断是否过期, 必要时用 refreshToken 刷新
     * */
    suspend fun getAccessToken(): String? {
        // Without a stored token, null is returned before any network call.
        val token = tokenStorage.getString("token") ?: return null

        val now = System.currentTimeMillis() / 1000
        var serverTime = cachedServerTime
        // A cached time is reused only while the current seconds count is below
        // cachedServerTimeExpiry.
        if (serverTime == null || now >= cachedServerTimeExpiry) {
            serverTime = null
        }

        if (serverTime == null) {
           // The first caller claims the refreshing flag. A later caller polls until the flag
           // clears and then still performs its own fetch rather than rereading the cache.
           if (!refreshing) {
               refreshing = true
           } else {
               while(refreshing) {
                   delay(10)
               }
           }

            // finally clears the flag even when fetchServerTime throws, for example on
            // cancellation, so waiting callers stop polling.
            serverTime = try { fetchServerTime() } finally { refreshing = false }

            cachedServerTime = serverTime
            // The new expiry is the current seconds count plus 600000.
            cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 10 * 60000L
        }

        // The token counts as valid while serverTime plus 1800000 is at or below the stored
        // expireTime. A missing expireTime reads as 0, which forces the refresh checks. After a
        // failed fetch, serverTime is 0, so localTime is 1800000.
        val localTime = serverTime!! + 30 * 60000L
        val ts = tokenStorage.getLongOrNull("expireTime") ?: 0L
        if (localTime <= ts) {
            return token
        }
        val refreshTime = tokenStorage.getLongOrNull("refreshTokenExpireTime") ?: 0L
        // When the stored refresh-token expiry is also below localTime, no token can be produced
        // here and null is returned.
        if (localTime > refreshTime) {
            return null
        }
        // Only one caller refreshes at a time. Others poll loggingIn and then read whatever token
        // finishLogin stored, or an empty string if none is stored. refreshSession throws when the
        // refresh fails, and that exception leaves getAccessToken.
        if (!loggingIn) {
            loggingIn = true
            return refreshSession()
        } else {
            while (loggingIn) {
                delay(10)
            }
            return tokenStorage.getString("token") ?: ""
        }
    }

    /*
    * 尝试用refreshToken刷新token
    * */
    suspend fun refreshSession(): String? {
        // A missing refresh token is sent as an empty string rather than stopping early.
        val request = tokenStorage.getString("refreshToken") ?: ""
        val requestData = RequestData(
            method = "UserLoginJsonRpcApi.RefreshToken",
            params = RefreshToken(request)
        )
        val token: String? = null
        println("Token:${token}")
        val responseData: ResponseResult<UserToken> = try {
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            token?.let { requestData.token = it }
            println("Request Data:${requestData}")
            val response = httpClient.post("https://api.service.example/JsonRpc") {
                contentType(ContentType.Application.Json) // 设置请求体类型为 JSON
                setBody(requestData) // 将 Kotlin 对象序列化为 JSON Body
            }
            val result = response.body<ResponseResult<UserToken>>()
            println("Response Data:${result}")
            // A response without a result has its error message toasted but is still returned, so
            // finishLogin sees the null result.
            if (result.result == null) {
                result.error?.let {
                    NativeToast.show(
                        text = it.message,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
            result
        } catch (e: ConnectTimeoutException) {
            println("--- 连接超时，无法建立连接 ---")
            NativeToast.show(
                text = "连接超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // Each network failure becomes a ResponseResult with a null result and its own error
            // code, -1 through -4. As a result, every failure path ends with finishLogin throwing.
            ResponseResult<UserToken>("-1", null, com.dalmeren.phantombox.model.Error("-1", "连接超时，无法建立连接"))
        } catch (e: HttpRequestTimeoutException) {
            println("--- 请求超时，无法建立连接 ---")
            NativeToast.show(
                text = "请求超时，无法建立连接",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult<UserToken>("-1", null, com.dalmeren.phantombox.model.Error("-2", "请求超时，无法建立连接"))
        } catch (e: ClientRequestException) {
            println("--- 客户端请求异常 ---")
            println("--- $e ---")
            NativeToast.show(
                text = "客户端请求异常",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult<UserToken>("-1", null, com.dalmeren.phantombox.model.Error("-3", "客户端请求异常"))
        } catch (e: Exception) {
            // loggingIn is cleared before cancellation is rethrown, because finishLogin, which
            // normally clears it, is not reached.
            if (e is CancellationException) { loggingIn = false; throw e }
            println("--- 异常:  ${e.message} ---")
            println("--- 异常类型: ${e::class.simpleName} ---")
            val message = e.message ?: e::class.simpleName ?: "未知错误"
            NativeToast.show(
                text = message,
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            ResponseResult<UserToken>("-1", null, com.dalmeren.phantombox.model.Error("-4", message))
        }
        return finishLogin(responseData)
    }

    // Posts one JSON-RPC call the way refreshSession does: the id reuses the method name, and a
    // non-null token is sent in the body.
    suspend inline fun <reified TReq, reified TRes> request(token: String?, body: RequestData<TReq>): ResponseResult<TRes> {
        // The fields are set on the caller's own body object. Unlike refreshSession, nothing is
        // caught here, so network and decoding errors reach the caller.
        body.id = body.method
        body.jsonrpc = "2.0"
        token?.let { body.token = it }
        return httpClient.post("https://api.service.example/JsonRpc") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    /**
     * Clears loggingIn on both outcomes. With no result it throws; otherwise it stores all five
     * token fields, clears the flag and returns the new token. A null userId is stored as an empty
     * string.
     */
    private suspend fun finishLogin(responseData: ResponseResult<UserToken>?): String? {
        val userToken = responseData?.result ?: run {
            loggingIn = false
            throw Exception("")
        }
        tokenStorage.putString("userId", userToken.userId ?: "")
        tokenStorage.putString("token", userToken.token)
        tokenStorage.putString("refreshToken", userToken.refreshToken)
        tokenStorage.putLong(value = userToken.expireTime, key = "expireTime")
        tokenStorage.putLong(value = userToken.refreshTokenExpireTime, key = "refreshTokenExpireTime")
        loggingIn = false
        return userToken.token
    }

    /**
     * Returns the decoded audio chunks. It returns null on a non-200 status, an unhandled content
     * type, a response without usable audio, or any exception, including one thrown by
     * getAccessToken. With needAuthorize false, no token lookup happens and the token field is
     * sent as null.
     */
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun requestTtsAudio(
        text: String,
        id: String?,
        workId: String?,
        needAuthorize: Boolean
    ): List<ByteArray>? {
        try {
            val token = if (needAuthorize) {
                getAccessToken()
            } else {
                null
            }

            val body = mapOf(
                "text" to text,
                "id" to id,
                "token" to token,
                "workId" to workId
            )
            val response = httpClient.post("https://api.service.example/stream-tts-by-id") {
                contentType(ContentType.Application.Json)
                setBody(body)
            }

            // Only exactly 200 is accepted, so other 2xx codes also yield null.
            if (response.status.value != 200) return null

            val contentType = response.headers["Content-Type"] ?: ""
            // A JSON body carries one complete response. Audio is returned only when baseResp
            // reports status_code 0 with status_msg "success", data.status is 2 and audio is
            // non-empty.
            if (contentType.contains("application/json")) {
                val resp = response.body<TTSResponse>()
                val data = resp.data
                val base = resp.baseResp
                if (base.status_code == 0 && base.status_msg == "success") {
                    when (data.status) {
                        2 -> {
                            val audio = data.audio
                            if (audio.isNotEmpty()) {
                                // Hex is tried first, and Base64 only when hex parsing throws. If
                                // Base64 also fails, the exception reaches the outer catch and the
                                // method returns null.
                                val bytes = try {
                                    hexToBytes(audio)
                                } catch (e: Exception) {
                                    Base64.Default.decode(data.audio)
                                }
                                return listOf(bytes)
                            }
                        }

                    }
                }
            } else if (contentType.contains("text/plain")) {
                // A text/plain body is treated as a run of concatenated JSON responses, each
                // carrying one piece of audio.
                val text = response.bodyAsText()
                try {
                    val json = Json { ignoreUnknownKeys = true }
                    // Chunks that fail to decode, report a non-success status or have empty audio
                    // are skipped. Unlike the JSON branch, data.status is not checked here.
                    val objects = splitJsonObjects(text)
                    val bytesList = mutableListOf<ByteArray>()
                    for (s in objects) {
                        try {
                            val chunk = json.decodeFromString(TTSResponse.serializer(), s)
                            val base = chunk.baseResp
                            if (base.status_code != 0 || base.status_msg != "success") continue
                            val audio = chunk.data.audio
                            if (audio.isEmpty()) continue
                            val bytes = try {
                                hexToBytes(audio)
                            } catch (e: Exception) {
                                try { kotlin.io.encoding.Base64.Default.decode(audio) } catch (e2: Exception) { null }
                            }
                            // Chunks keep stream order. A chunk whose audio is neither hex nor
                            // Base64 is dropped rather than failing the whole response.
                            if (bytes != null) bytesList.add(bytes)
                        } catch (_: Exception) { }
                    }
                    // null means no chunk produced audio.
                    return if (bytesList.isNotEmpty()) bytesList else null
                } catch (_: Exception) {
                    // 整段文本按单个音频数据解析
                    return try {
                        listOf(hexToBytes(text))
                    } catch (e: Exception) {
                        try { listOf(Base64.Default.decode(text)) } catch (e2: Exception) { null }
                    }
                }
            }

            return null
        } catch (e: Exception) {
            return null
        }
    }
}
