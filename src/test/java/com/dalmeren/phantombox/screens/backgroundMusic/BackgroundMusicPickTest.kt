package com.dalmeren.phantombox.screens.backgroundMusic

import android.app.Application
import android.os.Looper
import app.membership.AppPreferences
import app.repository.RoleCreateService
import app.rpc.BackgroundMusicApi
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.backgroundmusic.MusicItemClickAction
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/**
 * Picking background music for a role (J14) through BackgroundMusicViewModel: the music types
 * with the "全部" tab first, a type's first page, and the selection a tap toggles. The app's
 * client goes to a local server that answers the two product calls and records each request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundMusicPickTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.init(app)
        NativeToast.initialize(app)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val result = when (call["method"]!!.jsonPrimitive.content) {
                "ProductJsonRpcApi.FindBackgroundMusicTypeList" -> """[{"id":"7","name":"轻松","sequence":1}]"""
                else -> """{"list":[{"id":"m1","imgUrl":"c.png","musicUrl":"http://127.0.0.1/m1.mp3","name":"晨光","sequence":1,"tagList":["舒缓"]}],"total":1}"""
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

    @Test
    fun theTypesComeAfterTheAllTabAndATypeShowsItsFirstPageToPickFrom() {
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val vm = BackgroundMusicViewModel(RoleCreateService(BackgroundMusicApi(service)))
        settle { vm.state.value.categories.isNotEmpty() }
        assertEquals(listOf("全部", "轻松"), vm.state.value.categories.map { it.name })
        calls.clear()

        // The "全部" tab has no type id: no request, an empty page.
        vm.onCategorySelected(0)
        settle { false }
        assertEquals(0, calls.size)
        assertEquals(emptyList<MusicFile>(), vm.state.value.musicFiles)

        vm.onCategorySelected(1)
        settle { vm.state.value.musicFiles.isNotEmpty() }
        assertEquals(1, vm.page.value)
        assertEquals(listOf("晨光"), vm.state.value.musicFiles.map { it.name })
        val params = calls.poll()!!["params"]!!.jsonObject
        assertEquals("7", params["musicTypeID"]!!.jsonPrimitive.content)
        assertEquals(0, params["skip"]!!.jsonPrimitive.int)
        assertEquals(20, params["take"]!!.jsonPrimitive.int)

        // A tap selects the file (the confirm button then hands it back); a second tap clears it.
        val file = vm.state.value.musicFiles.single()
        MusicItemClickAction(vm, file, 0)()
        assertEquals("m1", vm.query)
        MusicItemClickAction(vm, file, 0)()
        assertEquals("", vm.query)
    }
}
