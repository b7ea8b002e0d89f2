package app.ui.my

import android.app.Application
import android.os.Looper
import android.widget.TextView
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.repository.RoleCreationService
import app.rpc.ArticleFetcher
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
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
 * The account settings phone change (J23) through AccountSettingsAction: the agreement gate, the
 * ChangePhone call and what success and failure leave in the form. A local server answers by method.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSettingsPhoneChangeTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()
    private var answer = "null"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.init(app)
        NativeToast.initialize(app)
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls.add(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$answer}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun viewModel(): AccountSettingsViewModel {
        val service = TtsApiClient(prefs).also { s ->
            s.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
                context.url.protocol = URLProtocol.HTTP
                context.url.host = "127.0.0.1"
                context.url.port = server.address.port
            }
        }
        return AccountSettingsViewModel(BoxRepository(prefs, JsonRpcApi2(service)), RoleCreationService(ArticleFetcher(service))).also { vm ->
            vm.mutableUiState.value = vm.mutableUiState.value.copy(
                oldPhone = "13900000000", oldVerifyCode = "1111", newPhone = "13800000000", newVerifyCode = "2222"
            )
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
    fun aPhoneChangeNeedsTheAgreementThenSendsTheFourFieldsAndClearsTheFormOnOk() {
        val vm = viewModel()
        AccountSettingsAction(vm, 2)()
        assertEquals("请先同意协议", latestToast())
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS))

        AccountSettingsAction(vm, 3)()
        assertTrue(vm.uiState.value.isAgree)
        answer = "\"OK\""
        AccountSettingsAction(vm, 2)()
        settle { latestToast() == "修改成功" }
        val call = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.ChangePhone", call["method"]!!.jsonPrimitive.content)
        val params = call["params"] as JsonObject
        assertEquals("13800000000", params["newPhone"]!!.jsonPrimitive.content)
        assertEquals("1111", params["oldVerifyCode"]!!.jsonPrimitive.content)
        assertEquals("", vm.uiState.value.newPhone)
        assertEquals(false, vm.uiState.value.isAgree)
    }

    @Test
    fun aRefusedChangeKeepsTheFormForARetry() {
        val vm = viewModel()
        AccountSettingsAction(vm, 3)()
        answer = "\"busy\""
        AccountSettingsAction(vm, 2)()
        settle { latestToast() == "提交修改失败" }
        assertEquals("提交修改失败", latestToast())
        assertEquals("13800000000", vm.uiState.value.newPhone)
        assertTrue(vm.uiState.value.isAgree)
    }
}
