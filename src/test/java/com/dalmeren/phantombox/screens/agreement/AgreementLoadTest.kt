package com.dalmeren.phantombox.screens.agreement

import android.app.Application
import android.os.Looper
import app.membership.AppPreferences
import app.repository.RoleCreationService
import app.rpc.ArticleFetcher
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** Reading an agreement (J22): the page asks for the agreement by its title and shows the text the server keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreementLoadTest {
    @Test
    fun theAgreementTextIsLoadedByItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences().apply { init(app) }
        NativeToast.initialize(app)
        val calls = LinkedBlockingQueue<JsonObject>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls.add(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":{"content":"<p>原创声明</p>","id":"a1","title":"原创声明书","type":"原创声明书"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val service = TtsApiClient(prefs)
            service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
                context.url.protocol = URLProtocol.HTTP
                context.url.host = "127.0.0.1"
                context.url.port = server.address.port
            }
            val vm = AgreementViewModel(RoleCreationService(ArticleFetcher(service)))
            vm.fetchAgreement("原创声明书")
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (vm.uiState.value.agreement.isNotEmpty()) return@repeat
                Thread.sleep(20)
            }
            assertEquals("<p>原创声明</p>", vm.uiState.value.agreement)
            val call = calls.poll()!!
            assertEquals("OperationsJsonRpcApi.GetSystemArticleByState", call["method"]!!.jsonPrimitive.content)
            assertEquals("原创声明书", call["params"]!!.jsonObject["type"]!!.jsonPrimitive.content)
        } finally {
            server.stop(0)
        }
    }
}
