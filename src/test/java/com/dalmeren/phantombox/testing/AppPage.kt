package com.dalmeren.phantombox.testing

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import app.membership.AppPreferences
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.device.Screen
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * The app as PhantomBoxApp starts it (Koin with the app's modules), its own client (Koin's
 * TtsApiClient) sent to a local JSON-RPC server that records each call and answers by method, and
 * the Compose page of an activity read and tapped through its semantics (stubs/device/Screen.kt, which
 * the phone stand-in uses too).
 */
class AppPage : AutoCloseable {
    /** The JSON-RPC calls in the order sent; a test may take them one by one as they come. */
    val calls = LinkedBlockingQueue<JsonObject>()
    val answers = ConcurrentHashMap<String, String>()

    /** Whole replies (status to body) by path, for the endpoints beside JSON-RPC (the agent's /api/v1/agent, an image's GET). */
    val replies = ConcurrentHashMap<String, Pair<Int, String>>()

    /** This server's address, for a URL that the app fetches with a client of its own. */
    val address get() = "http://127.0.0.1:${server.address.port}"

    /** The bodies sent to those paths, in order. */
    val posted = LinkedBlockingQueue<JsonObject>()
    val prefs: AppPreferences = GlobalContext.get().get()
    val client: TtsApiClient = GlobalContext.get().get()
    lateinit var activity: ComponentActivity
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val (status, reply) = replies[exchange.requestURI.path]?.also {
                if (body.isNotEmpty()) posted.add(Json.parseToJsonElement(body).jsonObject)
            } ?: Json.parseToJsonElement(body).jsonObject.let { call ->
                calls.add(call)
                200 to """{"id":"x","jsonrpc":"2.0","result":${answers[call["method"]!!.jsonPrimitive.content] ?: "null"}}"""
            }
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        client.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // Compose resources (fonts, icons) get their context from this provider.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
    }

    /** A signed-in member: a token that the server's time leaves valid. */
    fun signIn(userId: String) {
        prefs.putString("token", "t")
        prefs.putString("userId", userId)
        prefs.putLong("expireTime", 10_000_000L)
    }

    fun <A : ComponentActivity> show(activity: A): A {
        this.activity = activity
        NativeToast.initialize(activity)
        settle()
        return activity
    }

    /**
     * Runs the main looper until done holds (or 3 s of looper time have passed; 15 s while waiting for done, since a
     * reply may be slow on a busy machine), laying out the pages as a frame would.
     */
    fun settle(steps: Int = -1, done: (() -> Boolean)? = null) =
        Screen.settle(if (steps >= 0) steps else if (done == null) 60 else 300, done ?: { false })

    /** The semantics of every window: the page, then a sheet or dialog in its own window. */
    fun nodes(): List<SemanticsNode> = Screen.nodes()

    fun texts() = Screen.texts()

    /**
     * Taps the nearest clickable node holding the text or so described (the node itself or a parent):
     * of several such, the last (the topmost window's), or with first the first on the page.
     */
    fun click(text: String, first: Boolean = false) = Screen.click(text, first)

    /** Types into the top window's focused text field, else its first (a dialog's over the page's). */
    fun type(text: String) = Screen.type(text)

    fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    fun sent(method: String) = calls.filter { it["method"]!!.jsonPrimitive.content == method }

    override fun close() {
        server.stop(0)
        stopKoin()
    }
}
