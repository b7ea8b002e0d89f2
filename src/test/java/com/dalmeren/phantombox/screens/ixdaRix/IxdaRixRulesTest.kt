package com.dalmeren.phantombox.screens.ixdaRix

import android.app.Application
import android.os.Looper
import androidx.navigation.NavController
import app.ixdarix.saveToneConfig
import app.membership.AppPreferences
import app.repository.IxdaRixRepository
import app.rpc.ToneApiClient
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Crafting a voice (J12) through IxdaRixViewModel: base voices by tab, a mix of at most four,
 * the synthesized preview and the saved config. The local server answers each tone call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxdaRixRulesTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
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
            val result = when (call["method"]!!.jsonPrimitive.content) {
                "ToneJsonRpcApi.FindTonePage" -> {
                    val tag = params["tag"]!!.jsonPrimitive.content
                    val items = (0 until 5).joinToString(",") { """{"audioUrl":"a$it","sequence":$it,"tagList":[],"title":"$tag$it","voiceId":"$tag-$it"}""" }
                    """{"hasNext":false,"list":[$items],"total":5}"""
                }
                "MinimaxToneJsonRpcApi.SyncTTS" -> "\"https://oss.example/preview.mp3\""
                else -> "\"tone-7\""
            }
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

    private fun call(method: String) = calls.last { it["method"]!!.jsonPrimitive.content == method }["params"]!!.jsonObject

    @Test
    fun aMixOfTwoMaleVoicesIsPreviewedAndSavedForTheRole() {
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val vm = IxdaRixViewModel(IxdaRixRepository(ToneApiClient(service)))
        settle { vm.voiceFiles.value.voiceFiles.isNotEmpty() }
        assertEquals("推荐", call("ToneJsonRpcApi.FindTonePage")["tag"]!!.jsonPrimitive.content)
        vm.selectTab(1)
        settle { vm.voiceFiles.value.voiceFiles.firstOrNull()?.id == "男声-0" }
        assertEquals(0, call("ToneJsonRpcApi.FindTonePage")["skip"]!!.jsonPrimitive.int)

        // At most four voices; the first one alone resets speed and pitch, later ones keep them.
        val voices = vm.voiceFiles.value.voiceFiles
        vm.setSpeed(2f)
        vm.toggleSelectedVoice(SelectedVoice(voices[0]))
        assertEquals(1.25f, vm.uiState.value.speed)
        vm.setPitch(3)
        voices.drop(1).forEach { vm.toggleSelectedVoice(SelectedVoice(it)) }
        assertEquals(listOf("男声-0", "男声-1", "男声-2", "男声-3"), vm.uiState.value.selectedVoices.map { it.voiceFile!!.id })
        assertEquals(3, vm.uiState.value.pitch)
        vm.toggleSelectedVoice(SelectedVoice(voices[2]))
        vm.toggleSelectedVoice(SelectedVoice(voices[3]))
        vm.setVoiceWeight(voices[1], 30)

        vm.togglePreview()
        settle { vm.uiState.value.previewUrl.isNotEmpty() }
        val tts = call("MinimaxToneJsonRpcApi.SyncTTS")
        assertEquals("", tts["voice_id"]?.jsonPrimitive?.content ?: "")
        assertEquals(listOf(100, 30), tts["timbre_weights"]!!.jsonArray.map { it.jsonObject["weight"]!!.jsonPrimitive.int })

        saveToneConfig(vm, "r1", "小猫音", NavController(RuntimeEnvironment.getApplication()),
            CoroutineScope(Dispatchers.Main), NativeToast)
        settle { calls.any { it["method"]!!.jsonPrimitive.content == "ToneJsonRpcApi.SaveToneConfig" } }
        val saved = call("ToneJsonRpcApi.SaveToneConfig")
        assertEquals("r1", saved["characterId"]!!.jsonPrimitive.content)
        assertEquals("https://oss.example/preview.mp3", saved["voiceURL"]!!.jsonPrimitive.content)
        assertEquals(listOf("男声-0", "男声-1"), saved["timbre_weights"]!!.jsonArray.map { it.jsonObject["voice_id"]!!.jsonPrimitive.content })
    }
}
