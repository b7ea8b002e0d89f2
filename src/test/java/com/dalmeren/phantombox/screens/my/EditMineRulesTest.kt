package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import app.ui.my.EditMineEvent
import app.ui.my.GenderSelectAction
import app.ui.my.InterestFilterAction
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * Editing one's profile (J19) through its view model and the screen's actions: the profile and the
 * preference list load, the name and introduction keep their limits, gender and tags change, and
 * saving sends the edited profile. The app's client goes to a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditMineRulesTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        prefs.init(RuntimeEnvironment.getApplication())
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

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theProfileLoadsEditsKeepTheirLimitsAndSaveSendsTheEditedProfile() {
        val service = TtsApiClient(prefs).also { service ->
            service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
                context.url.protocol = URLProtocol.HTTP
                context.url.host = "127.0.0.1"
                context.url.port = server.address.port
            }
        }
        val vm = EditMineViewModel(BoxRepository(prefs, JsonRpcApi2(service)))
        answers["UserJsonRpcApi.GetMemberProfile"] =
            """{"id":"m1","name":"Old","sex":"男生","introduction":"hi","likePreferencesList":[{"id":"p1","name":"科幻"}]}"""
        answers["ProductJsonRpcApi.FindLikePreferencesList"] = """[{"id":"p1","name":"科幻"},{"id":"p2","name":"悬疑"}]"""
        vm.loadUserInfo()
        settle { vm.state.value.tags.isNotEmpty() && vm.state.value.interestPreference.size == 2 }
        assertEquals("Old", vm.state.value.mineInfo.name)
        assertEquals(listOf("p1"), vm.state.value.tags.map { it.id })

        vm.onNicknameChange("x".repeat(21))
        vm.onIntroChange("y".repeat(51))
        assertEquals("Old", vm.state.value.mineInfo.name)
        assertEquals("hi", vm.state.value.mineInfo.introduction)
        vm.onNicknameChange("New")
        GenderSelectAction(vm, 1).invoke()
        assertEquals("女生", vm.state.value.mineInfo.sex)

        // Opening the sheet marks the tags' preferences; deleting the chip drops the tag and that mark.
        val sheetOpen = mutableStateOf(false)
        vm.mutableState.value = vm.state.value.copy(tags = listOf(vm.state.value.tags[0].copy(isSelected = true)))
        InterestFilterAction(vm, sheetOpen, 1).invoke()
        assertTrue(sheetOpen.value)
        assertTrue(vm.state.value.interestPreference.first { it.id == "p1" }.isSelected)
        vm.removeTag(0)
        assertTrue(vm.state.value.tags.isEmpty())
        assertFalse(vm.state.value.interestPreference.first { it.id == "p1" }.isSelected)

        calls.clear()
        answers["UserJsonRpcApi.SaveMemberBaseInfo"] = "true"
        vm.handleEvent(EditMineEvent.Save)
        settle { calls.isNotEmpty() }
        val save = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("UserJsonRpcApi.SaveMemberBaseInfo", save["method"]!!.jsonPrimitive.content)
        val params = save["params"] as JsonObject
        assertEquals("New", params["name"]!!.jsonPrimitive.content)
        assertEquals("女生", params["sex"]!!.jsonPrimitive.content)
        assertEquals("hi", params["introduction"]!!.jsonPrimitive.content)
        assertTrue((params["likePreferencesList"] as JsonArray).isEmpty())
    }
}
