/*
 * Turns three search JSON-RPC calls into UI list items, plus a one-second placeholder that returns
 * nothing. Each public method builds a RequestData with a method name and passes it to the private
 * rpc helper. It then maps the decoded result into HotSearch, Search or WantSearch values, with
 * counts shortened by formatCount. The rpc helper fills in the id, protocol version and access
 * token before posting, and shows a toast on any error. Public methods return an empty list on a
 * missing result or any exception, but rethrow CancellationException so coroutine cancellation
 * still propagates.
 */
package app.rpc

import app.homesearch.ui.HotSearch
import app.homesearch.ui.Search
import app.homesearch.ui.WantSearch
import com.dalmeren.phantombox.model.GuessKeywordResponse
import com.dalmeren.phantombox.model.HotSearchWorkResponse
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.model.SearchWorkParams
import com.dalmeren.phantombox.model.SearchWorkResponse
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import network.TtsApiClient

class SearchJsonRpcApi(private val service: TtsApiClient) {
    /**
     * Suspends one second and yields an empty list without any network call.
     */
    suspend fun pause() :List<Search> {
        delay(1000)
        return emptyList()
    }

    suspend fun getHotSearchWorks(): List<HotSearch> {
        try {
            val result = rpc<Unit,List<HotSearchWorkResponse>>(RequestData(method = "SearchJsonRpcApi.GetHotSearchWorks"))
            // A null result means the server sent an error or rpc built a failure result, and rpc
            // has already shown a toast for either.
            if (result.result == null) return emptyList()
            return result.result!!.map {
                return@map HotSearch(
                    id = it.workId, roleAvatar = it.workImgUrl, roleNickname = it.workName, authorName = it.authorName, searchCount = formatCount(it.exposureCount)
                )
            }
        } catch (e: Exception) {
            // Cancellation must escape; otherwise a cancelled caller would receive an empty list
            // and keep running.
            if (e is CancellationException) throw e
            return emptyList()
        }
    }

    suspend fun findWorkPageByKeyword(skip: Int, take: Int, keyword: String): List<Search> {
        try {
            // skip and take go through unchanged as the paging window, with no bounds checks here.
            val result = rpc<SearchWorkParams,SearchWorkResponse>(RequestData(params = SearchWorkParams(skip, take, keyword),method = "SearchJsonRpcApi.FindProductWorkPageByKeyword"))
            if (result.result == null) return emptyList()
            // The envelope result and its inner list may each be null, and either gives an empty
            // page.
            if (result.result!!.list == null) return emptyList()
            return  result.result!!.list!!.map {
                // Tag names are copied into a new ArrayList, and participants become a display
                // string.
                return@map Search(
                    id = it.workId, roleAvatar= it.cover,
                    roleNickname = it.name, gender = it.sex, tags = ArrayList(it.tagList.map { tag -> tag.name }),
                    joinCount = formatCount(it.participants)

                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return emptyList()
        }

    }

    suspend fun getGuessKeywords(): List<WantSearch> {
        try {
            val result = rpc<Unit,GuessKeywordResponse>(RequestData(method = "SearchJsonRpcApi.GetGuessKeywords"))
            if (result.result == null) return emptyList()
            // Each keyword string becomes one WantSearch.
            if (result.result!!.list == null) return emptyList()
            return result.result!!.list!!.map {
                return@map WantSearch(
                    content = it
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return emptyList()
        }
    }

    /**
     * Reified type parameters let this inline function decode the body as ResponseResult<TR> at
     * each call site. The token is read outside the try, so a failure there is not turned into an
     * error result.
     */
    private suspend inline fun <reified TD ,reified TR> rpc(requestData: RequestData<TD>): ResponseResult<TR> {
        val token = service.getAccessToken()
        // Logs only whether a token exists, never its value.
        println("Token:" + if (token == null) "null" else "***")
        try {
            // The method name doubles as the JSON-RPC id; token is set only when one exists.
            requestData.id = requestData.method
            requestData.jsonrpc = "2.0"
            if (token != null) requestData.token = token
            println("Request Data:$requestData")

            val response = service.httpClient.post("https://openapi.service.example/JsonRpc"){
                contentType(ContentType.Application.Json)
                setBody(requestData)
            }

            val data = response.body<ResponseResult<TR>>()
            println("Response Data:$data")
            // The response is returned even after the toast, so callers still apply their own null
            // check.
            if (data.result == null) {
                data.error?.also { NativeToast.show(it.message, ToastDuration.SHORT, ToastGravity.CENTER) }
            }
            return data
        }
        catch (e: Exception) {
            // Each failure becomes a response with a null result and its own error code: -1
            // connect timeout, -2 request timeout, -3 client request error, -4 anything else.
            return when (e) {
                is ConnectTimeoutException -> {
                    println("--- 连接超时，无法建立连接 ---")
                    NativeToast.show("连接超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    return ResponseResult("-1", null, Error("-1",  "连接超时，无法建立连接"))
                }

                is HttpRequestTimeoutException -> {
                    println("--- 请求超时，无法建立连接 ---")
                    NativeToast.show("请求超时，无法建立连接", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-2",  "请求超时，无法建立连接"))
                }

                is ClientRequestException -> {
                    println("--- 客户端请求异常 ---")
                    println("--- $e ---")
                    NativeToast.show("客户端请求异常", ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-3", "客户端请求异常"))
                }

                is CancellationException -> throw e

                else -> {
                    println("--- 异常:  ${e.message} ---")
                    println("--- 异常类型: ${e::class.simpleName} ---")
                    e.printStackTrace()

                    // Falls back from the message to the class name, then to fixed text, so the
                    // toast always gets a non-null string.
                    val errorMessage = e.message ?: e::class.simpleName ?: "未知错误"
                    NativeToast.show(errorMessage, ToastDuration.SHORT, ToastGravity.CENTER)
                    ResponseResult("-1", null, Error("-4", errorMessage))
                }

            }
        }
    }

    /**
     * Truncates rather than rounds to one decimal: 123_456_789 gives 1.2345…, times 10 is 12.3,
     * toInt gives 12, divided by 10 gives 1.2, so "1.2亿".
     */
    private inline fun formatCount(count: Int):String{
        return when {
            count >= 100_000_000 -> {
                val value = (count / 100_000_000.0)
                val truncated = (value * 10).toInt() / 10.0
                "${truncated}亿"
            }
            // 15_678 gives 1.5678, truncated to 1.5, so "1.5万"; exactly 10_000 prints "1.0万"
            // because the Double keeps its trailing zero.
            count >= 10_000 -> {
                // 万级别，保留一位小数
                val value = ((count / 10_000.0) * 10).toInt() / 10.0
                "${value}万"
            }
            else -> count.toString()
        }
    }
}
