/*
 * Wraps one JSON-RPC endpoint for a work's detail screen. Each public suspend method builds a
 * RequestData with a method name and params, then passes it through request and send, which fill
 * in the shared envelope fields, post it, and decode a ResponseResult of the given KType. request
 * fetches the access token from the TtsApiClient first, and send uses the same client's httpClient
 * for the call. Transport failures become error results through errorResult, with a toast shown.
 * The boolean methods reduce any other non-cancellation failure to false, while getDetail has no
 * catch of its own.
 */
package app.rpc

import app.homedetail.DialogMode
import app.homedetail.HomeDetailUiState
import com.dalmeren.phantombox.model.BlackMemberParams
import com.dalmeren.phantombox.model.ChatModeResponse
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.HomeWorkDetailResponse
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SaveMemberAndWorkRelatedInfoRequestParams
import com.dalmeren.phantombox.model.SetWorkTopRequestParams
import com.dalmeren.phantombox.model.UpdateCharacterPermissionRequestParams
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import network.TtsApiClient
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Stateless apart from service, which supplies both the access token and the HTTP client for every
 * call.
 */
class HomeDetailApi(
    val service: TtsApiClient,
) {
    /**
     * Returns the server's boolean, with a null result read as false. HTTP failures are already
     * turned into error results inside request, so this catch mostly sees failures from fetching
     * the token.
     */
    suspend fun blackMember(authorId: String): Boolean {
        println("HomeDetailApi blackMember authorId: $authorId")
        val data = RequestData(
            method = "UserJsonRpcApi.BlackMember",
            params = BlackMemberParams(id = authorId),
        )
        return try {
            request<Boolean>(
                data = data,
                dataType = typeOf<RequestData<BlackMemberParams>>(),
                responseType = typeOf<ResponseResult<Boolean>>(),
            ).result ?: false
        } catch (e: Exception) {
            // CancellationException is a subclass of Exception, so without this rethrow the catch
            // would swallow coroutine cancellation and return false.
            if (e is CancellationException) throw e
            println("HomeDetailApi blackMember error: ${e.message}")
            false
        }
    }

    /**
     * The params are a plain map keyed "workId", so dataType must describe RequestData<Map<String,
     * String>> to match it for serialization.
     */
    suspend fun deleteMyWorks(workId: String): Boolean {
        println("HomeDetailApi deleteMyWorks workId: $workId")
        val data = RequestData(
            method = "MyJsonRpcApi.DeleteMyWorks",
            params = mapOf("workId" to workId),
        )
        return try {
            request<Boolean>(
                data = data,
                dataType = typeOf<RequestData<Map<String, String>>>(),
                responseType = typeOf<ResponseResult<Boolean>>(),
            ).result ?: false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("HomeDetailApi deleteMyWorks error: ${e.message}")
            false
        }
    }

    suspend fun followAuthor(authorId: String, isFollow: Boolean): Boolean {
        println("HomeDetailApi followAuthor authorId: $authorId, isFollow: $isFollow")
        // One flag picks between two RPC methods that share the same params, for example isFollow
        // = false sends CancelFollowMember with {"id": authorId}.
        val method = if (isFollow) "UserJsonRpcApi.FollowMember" else "UserJsonRpcApi.CancelFollowMember"
        val data = RequestData(
            method = method,
            params = mapOf("id" to authorId),
        )
        return try {
            request<Boolean>(
                data = data,
                dataType = typeOf<RequestData<Map<String, String>>>(),
                responseType = typeOf<ResponseResult<Boolean>>(),
            ).result ?: false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("HomeDetailApi followAuthor error: ${e.message}")
            false
        }
    }

    /**
     * Makes two sequential requests, the work detail and then the chat mode list, and merges them
     * into one state. There is no try here, so a token failure reaches the caller. An HTTP failure
     * arrives as an error result whose result is null, which leads to the fallback state below.
     */
    suspend fun getDetail(id: String): HomeDetailUiState {
        println("HomeDetailApi getDetail id: $id")
        val data = RequestData(
            method = "HomeJsonRpc.GetHomeWorkDetail",
            params = mapOf("workId" to id),
        )
        val res = request<HomeWorkDetailResponse>(
            data = data,
            dataType = typeOf<RequestData<Map<String, String>>>(),
            responseType = typeOf<ResponseResult<HomeWorkDetailResponse>>(),
        )
        val detail = res.result
        // The type argument is given explicitly because no params are passed from which Unit could
        // be inferred.
        val modeData = RequestData<Unit>(method = "HomeJsonRpc.GetChatModeList")
        val modeRes = request<List<ChatModeResponse>>(
            data = modeData,
            dataType = typeOf<RequestData<Unit>>(),
            responseType = typeOf<ResponseResult<List<ChatModeResponse>>>(),
        )
        // A null mode list becomes empty. Each mode's desc becomes introduction and its tag
        // becomes freeCount.
        val phantomModes = (modeRes.result ?: emptyList()).map { mode ->
            DialogMode(
                id = mode.id,
                name = mode.name,
                introduction = mode.desc,
                freeCount = mode.tag,
            )
        }
        // A missing detail still yields a state that carries the id and the loaded modes.
        if (detail == null) {
            return HomeDetailUiState(
                workId = id,
                dialogModeList = phantomModes,
            )
        }
        // The arguments are positional, so their order must match the HomeDetailUiState
        // constructor exactly. The emptyList(), 0 and emptyList() values fill slots that the
        // detail response does not supply.
        return HomeDetailUiState(
            detail.isTop,
            detail.workType,
            detail.backgroundImgUrl,
            detail.themeColor,
            detail.name,
            detail.workId,
            detail.authorId,
            detail.authorHeadImgUrl,
            detail.authorName,
            detail.authorDescription,
            detail.isFollowAuthor,
            detail.authorFollowCount,
            detail.authorFansCount,
            detail.authorLikeCount,
            detail.description,
            emptyList(),
            0,
            emptyList(),
            detail.userSettingName,
            detail.userSettingSex,
            detail.userSetting,
            detail.modeId,
            phantomModes,
        )
    }

    /**
     * Each optional field goes through takeIf, so an empty string is sent as null: userSettingName
     * "" becomes null, while "Tom" stays "Tom".
     */
    suspend fun saveSettings(
        workId: String,
        userSettingName: String?,
        userSettingSex: String?,
        userSetting: String?,
        chatModeId: String?,
    ): Boolean {
        println(
            "HomeDetailApi saveSettings workId: $workId, userSettingName: $userSettingName, " +
                "userSettingSex: $userSettingSex, userSetting: $userSetting, modeId: $chatModeId",
        )
        val data = RequestData(
            method = "HomeJsonRpc.SaveMemberAndWorkRelatedInfo",
            params = SaveMemberAndWorkRelatedInfoRequestParams(
                workId = workId,
                userSettingName = userSettingName?.takeIf { it.isNotEmpty() },
                userSettingSex = userSettingSex?.takeIf { it.isNotEmpty() },
                userSetting = userSetting?.takeIf { it.isNotEmpty() },
                modeId = chatModeId?.takeIf { it.isNotEmpty() },
            ),
        )
        return try {
            request<Boolean>(
                data = data,
                dataType = typeOf<RequestData<SaveMemberAndWorkRelatedInfoRequestParams>>(),
                responseType = typeOf<ResponseResult<Boolean>>(),
            ).result ?: false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("HomeDetailApi saveSettings error: ${e.message}")
            false
        }
    }

    /**
     * Sends the wanted top state as given; the boolean returned is the server's reply, or false on
     * failure.
     */
    suspend fun setWorkTop(workId: String, isTop: Boolean): Boolean {
        val data = RequestData(
            method = "HomeJsonRpc.SetWorkTop",
            params = SetWorkTopRequestParams(workId = workId, isTop = isTop),
        )
        return try {
            request<Boolean>(
                data = data,
                dataType = typeOf<RequestData<SetWorkTopRequestParams>>(),
                responseType = typeOf<ResponseResult<Boolean>>(),
            ).result ?: false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("HomeDetailApi setWorkTop error: ${e.message}")
            false
        }
    }

    /**
     * The work id travels as the id field and the Int permission as isPublic, unchanged.
     */
    suspend fun updateCharacterPermission(workId: String, permission: Int): Boolean {
        val data = RequestData(
            method = "HomeJsonRpc.UpdateCharacterPermission",
            params = UpdateCharacterPermissionRequestParams(id = workId, isPublic = permission),
        )
        return try {
            request<Boolean>(
                data = data,
                dataType = typeOf<RequestData<UpdateCharacterPermissionRequestParams>>(),
                responseType = typeOf<ResponseResult<Boolean>>(),
            ).result ?: false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("HomeDetailApi updateCharacterPermission error: ${e.message}")
            false
        }
    }

    // A failure while fetching the token is passed on to the caller; only the HTTP part becomes an error result.
    private suspend inline fun <reified T> request(
        data: RequestData<*>,
        dataType: KType,
        responseType: KType,
    ): ResponseResult<T> {
        // The token is fetched outside the try below, so its failure propagates instead of
        // becoming an error result. A null token is allowed and simply not attached.
        val token = service.getAccessToken()
        // Logs only whether a token exists, never its value.
        println("Token:${if (token != null) "***" else null}")
        // The catch order matters: cancellation must be rethrown before the generic Exception
        // branch turns everything else into an error result.
        return try {
            send(data, token, dataType, responseType)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    /**
     * Mutates the RequestData it is given. A RequestData passed in again therefore keeps the id,
     * jsonrpc and token written here.
     */
    private suspend inline fun <reified T> send(
        data: RequestData<*>,
        token: String?,
        dataType: KType,
        responseType: KType,
    ): ResponseResult<T> {
        // The request id is the method name itself, for example "HomeJsonRpc.SetWorkTop".
        data.id = data.method
        data.jsonrpc = "2.0"
        // When the token is null, the token field keeps whatever value the RequestData already
        // held.
        if (token != null) {
            data.token = token
        }
        println("Request Data:$data")
        val httpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(JSON_RPC_URL)
            contentType(ContentType.Application.Json)
            // RequestData<*> loses its type argument at runtime. Passing the caller's KType in
            // TypeInfo lets the serializer see, for example, RequestData<SetWorkTopRequestParams>.
            setBody(data, TypeInfo(RequestData::class, dataType))
            this.method = HttpMethod.Post
        }
        // Decoding uses the caller's responseType, and the cast to ResponseResult<T> is unchecked,
        // so responseType must agree with T.
        val response = HttpStatement(httpRequestBuilder, service.httpClient).execute()
        val responseData = response.call.bodyNullable(
            TypeInfo(ResponseResult::class, responseType),
        ) as ResponseResult<T>
        println("Response Data:$responseData")
        // The toast appears only when result is null and an error is present. A reply carrying
        // both a result and an error shows nothing.
        if (responseData.result == null) {
            responseData.error?.let { error ->
                NativeToast.show(error.message, ToastDuration.SHORT, ToastGravity.CENTER)
            }
        }
        return responseData
    }

    /**
     * Turns a transport exception into a ResponseResult with id "-1", a null result and an error
     * code by kind: "-1" connect timeout, "-2" request timeout, "-3" client request exception,
     * "-4" anything else. Every branch logs and shows a toast.
     */
    private fun <T> errorResult(e: Exception): ResponseResult<T> =
        when (e) {
            is ConnectTimeoutException -> {
                println("--- 连接超时，无法建立连接 ---")
                NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    error = Error("-1", "连接超时，无法建立连接"),
                )
            }
            is HttpRequestTimeoutException -> {
                println("--- 请求超时，无法建立连接 ---")
                NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    error = Error("-2", "请求超时，无法建立连接"),
                )
            }
            is ClientRequestException -> {
                println("--- 客户端请求异常 ---")
                println("--- $e ---")
                NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    error = Error("-3", "客户端请求异常"),
                )
            }
            else -> {
                println("--- 异常:  ${e.message} ---")
                println("--- 异常类型: ${e::class.simpleName} ---")
                e.printStackTrace()
                // The message falls back first to the exception's simple class name and then to a
                // fixed text. An IOException with a null message yields "IOException".
                val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                NativeToast.show(errorMessage, ToastDuration.SHORT, ToastGravity.CENTER)
                ResponseResult(
                    id = "-1",
                    error = Error("-4", errorMessage),
                )
            }
        }
}

/**
 * The single endpoint that send posts every request to.
 */
private const val JSON_RPC_URL = "https://openapi.service.example/JsonRpc"
