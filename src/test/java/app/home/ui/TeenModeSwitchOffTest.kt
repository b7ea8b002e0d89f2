package app.home.ui

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.membership.AppPreferences
import app.ui.my.TeenPasswordScreen
import com.dalmeren.phantombox.navigation.AppNavigationDestination
import com.dalmeren.phantombox.navigation.TeenPasswordDestination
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Teen mode switched off from its password page (ClickActionLambda case 7 → ScreenActionCoroutine
 * kind 4), with the view model from the app's Koin modules and a local server answering by method.
 */
@RunWith(RobolectricTestRunner::class)
class TeenModeSwitchOffTest {
    private lateinit var server: HttpServer
    private val calls = CopyOnWriteArrayList<JsonObject>()
    private val answers = mutableMapOf<String, String>()
    private lateinit var nav: NavHostController
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":${answers[call["method"]!!.jsonPrimitive.content] ?: "null"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        GlobalContext.get().get<TtsApiClient>().httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        NativeToast.initialize(activity)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    private fun settle(done: () -> Boolean = { false }) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun nodes(): List<SemanticsNode> {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found.add(node)
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun type(code: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        settle()
    }

    private fun sent(method: String) = calls.filter { it["method"]!!.jsonPrimitive.content == method }

    @Test
    fun switchingTeenModeOffSendsThePasswordStoresOffAndLeaves() {
        answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":true,"hasPassword":true}"""
        answers["TeenagerJsonRpcApi.EnableTeenagerMode"] = "\"OK\""
        val storage = GlobalContext.get().get<AppPreferences>()
        storage.putBoolean("is_teenager_mode", true)
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = TeenPasswordDestination("close")) {
                composable<TeenPasswordDestination> { TeenPasswordScreen(nav, it.toRoute<TeenPasswordDestination>().type) }
                composable<AppNavigationDestination> {}
            }
        }
        settle { "请输入密码" in texts() }
        type("123")
        click("确认")
        assertEquals("输入的密码不正确", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        assertTrue(sent("TeenagerJsonRpcApi.EnableTeenagerMode").isEmpty())

        type("1234")
        click("确认")
        settle { nav.currentDestination!!.route!!.contains("AppNavigationDestination") }
        val params = sent("TeenagerJsonRpcApi.EnableTeenagerMode").single()["params"]!!.jsonObject
        assertEquals("1234", params["password"]!!.jsonPrimitive.content)
        assertEquals("false", params["enable"]!!.jsonPrimitive.content)
        assertEquals("青少年模式已关闭", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        assertEquals(false, storage.getBooleanOrNull("is_teenager_mode"))
        assertTrue(nav.currentDestination!!.route!!.contains("AppNavigationDestination"))
    }
}
