package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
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
 * Feedback (J26) through its view models: the text limit, submitting (asks for text, sends it, clears
 * only on the server's true) and the paged history. The app's client goes to a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackRulesTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()
    private val answers = mutableMapOf<String, ArrayDeque<String>>()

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
            val result = answers[call["method"]!!.jsonPrimitive.content]?.removeFirstOrNull() ?: "null"
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$result}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            calls.add(call)
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun repository() = BoxRepository(prefs, JsonRpcApi2(TtsApiClient(prefs).also { service ->
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
    }))

    private fun answer(method: String, vararg results: String) { answers[method] = ArrayDeque(results.toList()) }

    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun feedbackNeedsTextKeepsToThreeHundredAndClearsOnlyWhenSaved() {
        val vm = FeedbackViewModel(repository())
        vm.submitFeedback()
        assertEquals("请输入用户反馈内容", latestToast())
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS))

        val field = mutableStateOf("")
        vm.onFeedbackTextChanged("卡顿", field)
        vm.onFeedbackTextChanged("x".repeat(301), field)
        assertEquals("卡顿", field.value)
        assertEquals("卡顿", vm.uiState.value.content)

        // The picture section hands on each uploaded URL; it goes with the feedback.
        vm.addAsWorkImages("shot.png")
        answer("OperationsJsonRpcApi.SaveFeedback", "false", "true")
        vm.submitFeedback()
        settle { latestToast() == "提交用户反馈失败" }
        val saved = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("卡顿", (saved["params"] as JsonObject)["content"]!!.jsonPrimitive.content)
        assertEquals("shot.png", ((saved["params"] as JsonObject)["imgList"] as JsonArray)[0].jsonPrimitive.content)
        assertEquals("卡顿", vm.uiState.value.content)
        vm.submitFeedback()
        settle { vm.uiState.value.content.isEmpty() }
        assertEquals("提交用户反馈成功", latestToast())

        // The picture viewer's "deleteUrl" removes that picture; the cleared value removes nothing.
        vm.mutableUiState.value = vm.uiState.value.copy(imageList = listOf("a.png", "b.png"))
        vm.handleIntent(FeedbackIntent.OnReturnWithDeleteUrl(""))
        vm.handleIntent(FeedbackIntent.OnReturnWithDeleteUrl("a.png"))
        assertEquals(listOf("b.png"), vm.uiState.value.imageList)
    }

    @Test
    fun historyPagesByTenUntilTheServerSaysNoMore() {
        answer(
            "OperationsJsonRpcApi.FindFeedbackByPage",
            """{"list":[{"id":"1","content":"a","feedbackTime":1000,"answer":"ok","answerTime":2000}],"hasNext":true}""",
            """{"list":[{"id":"2","content":"b","feedbackTime":3000}],"hasNext":false}""",
        )
        val vm = FeedbackHistoryViewModel(repository())
        settle { vm.uiState.value.feedbackHistoryList.isNotEmpty() }
        val first = calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject
        assertEquals(0, first["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(10, first["take"]!!.jsonPrimitive.content.toInt())
        val entry = vm.uiState.value.feedbackHistoryList.single()
        assertTrue(entry.feedbackTimeString.matches(Regex("""\d\d/\d\d \d\d:\d\d:\d\d""")))
        assertTrue(entry.answerTimeString.isNotEmpty())
        assertTrue(vm.uiState.value.hasNext)

        runBlocking { vm.loadNextPage() }
        assertEquals(10, (calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject)["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("1", "2"), vm.uiState.value.feedbackHistoryList.map { it.id })
        assertEquals("", vm.uiState.value.feedbackHistoryList[1].answerTimeString)
        assertFalse(vm.uiState.value.hasNext)

        runBlocking { vm.loadNextPage() }
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS))
    }
}
