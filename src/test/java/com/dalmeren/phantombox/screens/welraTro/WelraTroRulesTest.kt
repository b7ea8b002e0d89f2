package com.dalmeren.phantombox.screens.welraTro

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.membership.AppPreferences
import app.repository.RoleCreationRepository
import app.rpc.ApiClient2
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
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
 * The avatar screen (WelraTro) through WelraTroViewModel: the styles and remaining draws it loads,
 * picking a style by id, and polishing the description through the agent. A local server answers
 * the JSON-RPC calls and the agent endpoint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelraTroRulesTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val agentCalls = CopyOnWriteArrayList<JsonObject>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.init(app)
        NativeToast.initialize(app)
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            val reply = if (exchange.requestURI.path == "/api/v1/agent") {
                agentCalls.add(body)
                """{"code":0,"message":"","data":"银发少女，身穿白裙"}"""
            } else {
                val result = when (body["method"]!!.jsonPrimitive.content) {
                    "LmJsonRpcApi.FindCreateImageConfigList" -> """[{"id":"s1","coverUrl":"c1","title":"3D"},{"id":"s2","coverUrl":"c2","title":"动漫"}]"""
                    "RightsJsonRpcApi.GetMemberRights" -> "7"
                    else -> "null"
                }
                """{"id":"x","jsonrpc":"2.0","result":$result}"""
            }
            val bytes = reply.toByteArray()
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
    fun stylesLoadThenTheDescriptionIsPolishedByTheAgent() {
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val vm = WelraTroViewModel(RoleCreationRepository(ApiClient2(service), prefs), service, prefs)
        settle { vm.uiState.value.aiStyleList.isNotEmpty() }
        assertEquals(listOf("c1", "c2"), vm.uiState.value.aiStyleList.map { it.imageUrl })
        assertEquals(7, vm.uiState.value.remainingTimes)
        // The first style is selected when none was; an unknown id keeps the selection.
        assertEquals(0, vm.uiState.value.selectedStyleIndex)
        vm.selectStyleById("s2")
        vm.selectStyleById("nope")
        assertEquals(1, vm.uiState.value.selectedStyleIndex)

        vm.setDescription("银发")
        val loading = mutableStateOf(true)
        vm.generate(CreateRoleUiState(nickname = "小白", gender = 10), loading)
        settle { !loading.value }
        assertFalse(loading.value)
        assertEquals("银发少女，身穿白裙", vm.uiState.value.description)
        val polish = agentCalls.single()["toolModeParams"]!!.jsonObject["characterPolishParams"]!!.jsonObject
        assertEquals("银发", polish["appearance"]!!.jsonPrimitive.content)
        assertEquals("女", polish["sex"]!!.jsonPrimitive.content)
        assertEquals("小白", polish["name"]!!.jsonPrimitive.content)
    }
}
