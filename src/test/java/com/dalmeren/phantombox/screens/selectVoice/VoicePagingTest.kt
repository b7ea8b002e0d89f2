package com.dalmeren.phantombox.screens.selectVoice

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.navigation.NavController
import app.membership.AppPreferences
import app.mysound.ui.confirmMySound
import app.repository.RoleCreateRepository
import app.repository.SelectVoiceRepository
import app.rpc.PersonalTonePageFetcher
import app.rpc.ToneSquarePageLoader
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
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
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Choosing a voice (J11, the voice square) and browsing my own voices (J13): both page through a
 * tone list 20 at a time. The local server holds 25 voices and answers each page from skip/take.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoicePagingTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private lateinit var service: TtsApiClient
    private val calls = CopyOnWriteArrayList<JsonObject>()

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
            val params = call["params"]!!.jsonObject
            val skip = params["skip"]!!.jsonPrimitive.int
            val take = params["take"]!!.jsonPrimitive.int
            val items = (skip until minOf(skip + take, 25)).joinToString(",") { i ->
                """{"characterName":"音色$i","id":"t$i","sequence":$i,"urlPath":"a$i","voiceURL":"v$i",
                   "toneParam":{"pitch":1,"speed":1.5,"voice_id":"t$i","timbre_weights":[{"voice_id":"base$i","weight":60}]}}"""
            }
            val bytes = """{"id":"x","jsonrpc":"2.0","result":{"hasNext":${skip + take < 25},"list":[$items],"total":25}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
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

    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun skips() = calls.map { it["params"]!!.jsonObject["skip"]!!.jsonPrimitive.int }

    @Test
    fun theVoiceSquarePagesUntilTheLastShortPageAndKeepsTheRoleVoiceChosen() {
        val vm = SelectVoiceViewModel(SelectVoiceRepository(ToneSquarePageLoader(service)))
        settle { vm.voiceListFlow.value.voiceFiles.isNotEmpty() }
        assertEquals(20, vm.voiceListFlow.value.voiceFiles.size)
        assertTrue(vm.voiceListFlow.value.hasMore)
        assertEquals("ToneJsonRpcApi.FindUserToneSquarePage", calls[0]["method"]!!.jsonPrimitive.content)

        vm.loadMore()
        settle { vm.voiceListFlow.value.voiceFiles.size == 25 }
        assertFalse(vm.voiceListFlow.value.hasMore)
        vm.loadMore()
        settle { false }
        assertEquals(listOf(0, 20), skips())
        assertEquals("v24", vm.voiceListFlow.value.voiceFiles.last().url)

        vm.loadVoices("t3")
        assertEquals("t3", vm.getSelectedFilter())
        vm.toggleFilter("t3")
        assertEquals("", vm.getSelectedFilter())
        vm.selectingVoice(vm.voiceListFlow.value, NavController(RuntimeEnvironment.getApplication()), NativeToast)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请选择音色", latestToast())
    }

    @Test
    fun myVoicesLoadWithTheirMixAndAConfirmWithoutAChoiceAsksForOne() {
        val vm = MySoundViewModel(RoleCreateRepository(PersonalTonePageFetcher(service)))
        vm.loadMySounds("t2")
        settle { vm.uiState.value.mySounds.isNotEmpty() }
        val first = vm.uiState.value.mySounds[0]
        assertEquals("音色0", first.name)
        assertEquals(listOf("base0" to 60), first.selectedVoices.map { it.voiceFile!!.id to it.weight })
        assertEquals(1.5f, first.speed)
        assertEquals("t2", vm.getSelectedVoiceId())
        assertEquals("ToneJsonRpcApi.FindUserPersonalTonePage", calls[0]["method"]!!.jsonPrimitive.content)

        vm.loadMore()
        settle { vm.uiState.value.mySounds.size == 25 }
        assertFalse(vm.uiState.value.hasMore)
        assertEquals(listOf(0, 20), skips())

        vm.selectVoice("t2")
        confirmMySound(vm, NavController(RuntimeEnvironment.getApplication()), NativeToast)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先选择一条音色", latestToast())
    }
}
