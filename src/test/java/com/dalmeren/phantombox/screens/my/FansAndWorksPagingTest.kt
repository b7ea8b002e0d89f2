package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.os.Looper
import app.membership.AppPreferences
import app.repository.AttentionRepository
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import app.rpc.RemoteApi
import app.ui.my.FansViewModelTask
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The fans list (its paging through PageRefreshLambda, the follow button through FollowMemberAction) and the profile's
 * works (MyViewModel through LoadMoreLambda) against a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FansAndWorksPagingTest {
    private val calls = LinkedBlockingQueue<JsonObject>()
    private val answers = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":${answers[call["method"]!!.jsonPrimitive.content] ?: "null"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private val prefs = AppPreferences()

    private fun service(): TtsApiClient {
        prefs.init(RuntimeEnvironment.getApplication())
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        return service
    }

    private fun fansViewModel() = service().let { FansViewModel(AttentionRepository(RemoteApi(it), JsonRpcApi2(it))) }

    private fun page(vararg ids: String, hasNext: Boolean) =
        """{"list":[${ids.joinToString(",") { """{"userId":"$it"}""" }}],"hasNext":$hasNext}"""

    private fun fanIds(vm: FansViewModel) = vm.state.value.fans.map { (it as FansItem).userId }

    @Test
    fun refreshReplacesLoadMoreAppendsAndTheLastPageStopsRequests() {
        val vm = fansViewModel()
        vm.uiState.value = vm.uiState.value.copy(userId = "m7")
        answers["MyJsonRpcApi.GetMyFansList"] = page("a", "b", hasNext = true)
        FansViewModelTask(2, vm).run()
        settle { !vm.state.value.isRefreshing }
        val first = calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject
        assertEquals("m7", first["userId"]!!.jsonPrimitive.content)
        assertEquals(0, first["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("a", "b"), fanIds(vm))

        answers["MyJsonRpcApi.GetMyFansList"] = page("c", hasNext = false)
        FansViewModelTask(1, vm).run()
        settle { !vm.state.value.isLoadingMore }
        assertEquals(10, (calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject)["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("a", "b", "c"), fanIds(vm))
        assertEquals(2, vm.state.value.currentPage)

        // After the last page a load only clears the flags, without a request.
        vm.uiState.value = vm.uiState.value.copy(isLoadingMore = true)
        vm.loadFans(3)
        settle { !vm.state.value.isLoadingMore }
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS))
        assertEquals(listOf("a", "b", "c"), fanIds(vm))
    }

    @Test
    fun aFollowTheServerAcceptsCallsBackAndReloadsTheFirstPage() {
        val vm = fansViewModel()
        // As after the screen's first refresh, so the reload is not cut off as past the last page.
        vm.uiState.value = vm.uiState.value.copy(currentPage = 1)
        var done = 0
        vm.followUser("u1", isCancel = true) { done++ }
        settle { calls.isNotEmpty() }
        assertEquals("UserJsonRpcApi.CancelFollowMember", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertNull(calls.poll(300, TimeUnit.MILLISECONDS))
        assertEquals(0, done)

        answers["UserJsonRpcApi.FollowMember"] = "true"
        answers["MyJsonRpcApi.GetMyFansList"] = page("u1", hasNext = false)
        vm.followUser("u1", isCancel = false) { done++ }
        settle { done > 0 && vm.state.value.fans.isNotEmpty() }
        assertEquals("UserJsonRpcApi.FollowMember", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals("MyJsonRpcApi.GetMyFansList", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals(1, done)
        assertEquals(listOf("u1"), fanIds(vm))
        assertFalse(vm.state.value.isRefreshing)
    }

    @Test
    fun aProfileLoadsTheMembersWorksWithTheDraftsEntryFirstOnlyOnTheirOwnPage() {
        answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m7","name":"M","isSelf":true}"""
        answers["MyJsonRpcApi.GetMyWorks"] = """{"list":[{"workId":"w1"},{"workId":"w2"}],"total":2,"hasNext":false,"draftCount":3}"""
        val vm = MyViewModel(prefs, BoxRepository(prefs, JsonRpcApi2(service())))
        vm.load("m7")
        settle { vm.uiState.value.workInfoList.isNotEmpty() }
        assertEquals(listOf("", "w1", "w2"), vm.uiState.value.workInfoList.map { it.workId })
        assertEquals(3, vm.uiState.value.draftCount)
        assertFalse(vm.uiState.value.hasNext)
        val works = calls.toList().last { it["method"]!!.jsonPrimitive.content == "MyJsonRpcApi.GetMyWorks" }
        assertEquals("m7", (works["params"] as JsonObject)["id"]!!.jsonPrimitive.content)

        // Another member's page lists the works alone.
        answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m8","name":"N","isSelf":false}"""
        vm.load("m8")
        settle { vm.uiState.value.workInfoList.size == 2 }
        assertEquals(listOf("w1", "w2"), vm.uiState.value.workInfoList.map { it.workId })
    }
}
