package app.ui.my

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
import com.dalmeren.phantombox.navigation.FollowDestination
import com.dalmeren.phantombox.navigation.SettingDestination
import com.dalmeren.phantombox.navigation.TeenModeDestination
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
 * The profile (J18), settings (J22) and teen mode (J24) pages as the route tables open them, with
 * their view models from the app's own Koin modules; the app's client goes to a local server that
 * answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {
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
        // PhantomBoxApp (the manifest's) has started Koin with the app's modules.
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

    /** Clicks the nearest clickable node that holds the text (the text itself or a parent). */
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

    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun sent(method: String) = calls.filter { it["method"]!!.jsonPrimitive.content == method }

    @Test
    fun aMembersProfileShowsTheServersAnswerAndFollowsThroughIt() {
        answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m7","name":"Ann","introduction":"hello","isSelf":false,"followers":3,"fans":5}"""
        answers["UserJsonRpcApi.FollowMember"] = "true"
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "author") {
                composable("author") { myScreen(nav, 0, "m7") }
                composable<FollowDestination> {}
            }
        }
        settle { "Ann" in texts() }
        assertTrue("hello" in texts())
        assertEquals("m7", sent("UserJsonRpcApi.GetMemberInfo").last()["params"]!!.jsonObject.values.first().jsonPrimitive.content)

        // Another member's page has the follow button; the server's answer turns it to "已关注".
        click("关注")
        settle { "已关注" in texts() }
        assertTrue("已关注" in texts())
        assertEquals(1, sent("UserJsonRpcApi.FollowMember").size)
    }

    @Test
    fun settingsShowTheServersTeenModeAndItsRowOpensTeenMode() {
        answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":true,"hasPassword":true}"""
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = SettingDestination) {
                composable<SettingDestination> { SettingScreen(nav) }
                composable<TeenModeDestination> {}
            }
        }
        settle { "已开启" in texts() }
        click("已开启")
        assertTrue(nav.currentDestination!!.route!!.contains("TeenModeDestination"))
    }

    @Test
    fun teenModeOpensThePasswordPageWhichSetsAPasswordTypedTwiceAlike() {
        answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":false,"hasPassword":false}"""
        answers["TeenagerJsonRpcApi.SetTeenagerPassword"] = "\"OK\""
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = TeenModeDestination) {
                composable<TeenModeDestination> { TeenModeScreen(nav) }
                composable<TeenPasswordDestination> { TeenPasswordScreen(nav, it.toRoute<TeenPasswordDestination>().type) }
            }
        }
        settle { "开启青少年模式" in texts() }
        click("开启青少年模式")
        settle { "设置密码" in texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("TeenPasswordDestination"))

        type("1234")
        click("下一步")
        assertTrue("确认密码" in texts())
        type("1235")
        click("确认")
        assertEquals("两次输入密码不一致", latestToast())
        assertTrue(sent("TeenagerJsonRpcApi.SetTeenagerPassword").isEmpty())

        type("1234")
        click("确认")
        settle { sent("TeenagerJsonRpcApi.SetTeenagerPassword").isNotEmpty() }
        assertEquals("1234", sent("TeenagerJsonRpcApi.SetTeenagerPassword").single()["params"]!!.jsonObject["password"]!!.jsonPrimitive.content)
    }
}
