package com.dalmeren.phantombox.screens.report

import android.widget.TextView
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.ui.callbacks.ReportSubmitAction
import app.ui.callbacks.ReportTypeSelectAction
import app.ui.callbacks.ReportUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import android.app.Application
import android.os.Looper
import app.membership.AppPreferences
import app.repository.ReportRepository
import app.rpc.ReportWorkApi
import app.ui.callbacks.ReportUpdateAction
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Reporting a work (J6) through ReportViewModel and the update action its screen wires to the
 * text field and image picker. The app's client goes to a local server that records each call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportRulesTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()
    @Volatile private var result = "\"OK\""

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
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$result}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun viewModel(): ReportViewModel {
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val vm = ReportViewModel(ReportRepository(ReportWorkApi(service)))
        settle { vm.getReportUiState.value.reportTypes.isNotEmpty() }
        return vm
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theFormListsTheSixReasonsAndSendsTheChosenOneWithTextAndImages() {
        val vm = viewModel()
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), vm.getReportUiState.value.reportTypes.map { it.id })
        vm.updateDescriptionOriginal("w9")
        vm.mutableReportState.value = vm.mutableReportState.value.copy(reportTypeIndex = 2)
        ReportUpdateAction(vm, 0)("copied my role")
        ReportUpdateAction(vm, 1)("img-1")
        ReportUpdateAction(vm, 1)("img-2")

        var outcome = ""
        vm.report(onSuccess = { outcome = "sent" }, onError = { outcome = "failed" })
        settle { outcome.isNotEmpty() }
        assertEquals("sent", outcome)
        val call = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("OperationsJsonRpcApi.ReportWork", call["method"]!!.jsonPrimitive.content)
        val params = call["params"] as JsonObject
        assertEquals("w9", params["workId"]!!.jsonPrimitive.content)
        assertEquals("3", params["category"]!!.jsonPrimitive.content)
        assertEquals("copied my role", params["description"]!!.jsonPrimitive.content)
        assertEquals(listOf("img-1", "img-2"), params["imgIds"]!!.jsonArray.map { it.jsonPrimitive.content })
    }

    @Test
    fun imagesAreKeptOnceAndRemovedByUrl() {
        val vm = viewModel()
        ReportUpdateAction(vm, 1)("img-1")
        ReportUpdateAction(vm, 1)("img-1")
        ReportUpdateAction(vm, 1)("img-2")
        assertEquals(listOf("img-1", "img-2"), vm.getReportUiState.value.reportImages)
        ReportUpdateAction(vm, 2)("img-1")
        ReportUpdateAction(vm, 2)("img-404")
        assertEquals(listOf("img-2"), vm.getReportUiState.value.reportImages)
    }

    @Test
    fun aRefusedReportLetsTheFormBeSentAgain() {
        result = "null"
        val vm = viewModel()
        var outcome = ""
        vm.report(onSuccess = { outcome = "sent" }, onError = { outcome = "failed" })
        settle { outcome.isNotEmpty() }
        assertEquals("failed", outcome)
    }

    @Test
    fun submitAsksForAReasonThenTextAndSendsOnce() {
        val vm = viewModel()
        val submitting = mutableStateOf(false)
        val shown = object : State<ReportUiState> { override val value get() = vm.getReportUiState.value }
        val submit = ReportSubmitAction(vm, submitting, shown, CoroutineScope(Dispatchers.Main), NavController(RuntimeEnvironment.getApplication()))
        fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

        submit()
        assertEquals("请先选择举报类型", toast())
        val second = vm.getReportUiState.value.reportTypes[1]
        ReportTypeSelectAction(vm, second)()
        ReportTypeSelectAction(vm, second)()
        assertEquals(null, vm.getReportUiState.value.reportTypeIndex)
        ReportTypeSelectAction(vm, second)()
        assertEquals(1, vm.getReportUiState.value.reportTypeIndex)
        submit()
        assertEquals("请先输入举报说明", toast())
        ReportUpdateAction(vm, 0)("x".repeat(301))
        submit()
        assertEquals("举报说明最多300个字符", toast())
        assertTrue(calls.isEmpty())

        ReportUpdateAction(vm, 0)("spam")
        submit()
        submit()
        settle { !submitting.value }
        assertEquals("2", (calls.poll(10, TimeUnit.SECONDS)!!["params"] as JsonObject)["category"]!!.jsonPrimitive.content)
        assertTrue(calls.isEmpty())
    }
}
