package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.os.Looper
import android.widget.TextView
import app.membership.AppPreferences
import app.repository.AttentionRepository
import app.repository.BoxRepository
import app.repository.RoleCreationService
import app.rpc.ArticleFetcher
import app.rpc.JsonRpcApi2
import app.rpc.RemoteApi
import com.dalmeren.phantombox.utils.NativeToast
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The follow list (J18) and the phone-change code (J23) through their view models; the app's
 * client goes to a local server that records each call and answers by method.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowAndPhoneTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.init(app)
        NativeToast.initialize(app)
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val result = answers[call["method"]!!.jsonPrimitive.content] ?: "null"
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$result}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun client() = TtsApiClient(prefs).also { service ->
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
    }

    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theFollowListIsTheViewedMembersAndAFollowCallsBackOnlyOnTrue() {
        val service = client()
        val vm = FollowViewModel(AttentionRepository(RemoteApi(service), JsonRpcApi2(service)))
        answers["MyJsonRpcApi.GetMyFollowList"] =
            """{"list":[{"userId":"u1","userName":"A"},{"userId":"u2","userName":"B"}],"hasNext":true}"""
        vm.mutableState.value = vm.mutableState.value.copy(userId = "m7", isRefreshing = true)
        vm.loadPage(2)
        settle { vm.state.value.follow.isNotEmpty() }
        val list = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.GetMyFollowList", list["method"]!!.jsonPrimitive.content)
        val params = list["params"] as JsonObject
        assertEquals("m7", params["userId"]!!.jsonPrimitive.content)
        assertEquals(20, params["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("u1", "u2"), vm.state.value.follow.map { (it as FollowItem).userId })
        assertTrue(vm.state.value.hasMore)
        assertFalse(vm.state.value.isRefreshing)

        // Unfollowing sends the cancel method; the callback waits for the server's true.
        var followed = 0
        vm.follow("u1", isCancel = true) { followed++ }
        settle { calls.isNotEmpty() }
        assertEquals("UserJsonRpcApi.CancelFollowMember", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals(0, followed)
        answers["UserJsonRpcApi.FollowMember"] = "true"
        vm.follow("u1", isCancel = false) { followed++ }
        settle { followed > 0 }
        assertEquals("UserJsonRpcApi.FollowMember", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals(1, followed)
    }

    @Test
    fun aPhoneCodeNeedsANumberAndStartsTheCountdownOfItsSide() {
        val service = client()
        val vm = AccountSettingsViewModel(BoxRepository(prefs, JsonRpcApi2(service)), RoleCreationService(ArticleFetcher(service)))
        vm.sendCode("", "old")
        settle { ShadowToast.getLatestToast() != null }
        assertEquals("请输入手机号", latestToast())
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS))

        answers["SmsJsonRpcApi.SendSms"] = "true"
        vm.sendCode("13900000000", "old")
        settle { vm.uiState.value.oldSecondTimes > 0 }
        val sms = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("SmsJsonRpcApi.SendSms", sms["method"]!!.jsonPrimitive.content)
        assertEquals("13900000000", (sms["params"] as JsonObject)["phone"]!!.jsonPrimitive.content)
        assertEquals("发送验证码成功", latestToast())
        assertTrue(vm.uiState.value.oldSecondTimes in 1..60)
        assertEquals(0, vm.uiState.value.newSecondTimes)
    }
}
