package app.ui.my

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.membership.AppPreferences
import app.repository.AttentionRepository
import app.rpc.JsonRpcApi2
import app.rpc.RemoteApi
import com.dalmeren.phantombox.screens.my.FansViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The fans and follow lists (J18) as the route table draws them, view models from Koin: each loads
 * the viewed member's list, shows its title and rows, and a row's button follows or unfollows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FansFollowScreensTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private lateinit var activity: ComponentActivity
    private val calls = LinkedBlockingQueue<JsonObject>()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        prefs.init(activity)
        NativeToast.initialize(activity)
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val result = answers[call["method"]!!.jsonPrimitive.content] ?: "null"
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$result}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val service = TtsApiClient(prefs).also { service ->
            service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
                context.url.protocol = URLProtocol.HTTP
                context.url.host = "127.0.0.1"
                context.url.port = server.address.port
            }
        }
        val repository = AttentionRepository(RemoteApi(service), JsonRpcApi2(service))
        stopKoin()
        startKoin { modules(module { viewModel { FansViewModel(repository) }; viewModel { FollowViewModel(repository) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun show(screen: @androidx.compose.runtime.Composable (androidx.navigation.NavController) -> Unit) {
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "page") { composable("page") { screen(nav) } }
        }
    }

    @Test
    fun anotherMembersFansLoadAndAFollowIsSent() {
        answers["MyJsonRpcApi.GetMyFansList"] =
            """{"list":[{"userId":"f1","userName":"Fan1","followStatus":"已关注"},{"userId":"f2","userName":"Fan2"}],"hasNext":false}"""
        show { FansScreen(it, false, "m9") }
        settle { shows("Fan2") }
        val list = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.GetMyFansList", list["method"]!!.jsonPrimitive.content)
        assertEquals("m9", (list["params"] as JsonObject)["userId"]!!.jsonPrimitive.content)
        assertTrue(shows("Ta的粉丝") && shows("Fan1") && shows("已关注"))

        answers["UserJsonRpcApi.FollowMember"] = "true"
        click("+ 关注")
        settle { calls.size >= 2 }
        val follow = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("UserJsonRpcApi.FollowMember", follow["method"]!!.jsonPrimitive.content)
        // Once the server says true, the first page is asked for again.
        assertEquals("MyJsonRpcApi.GetMyFansList", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
    }

    @Test
    fun myFollowListLoadsAfterItsUserIsSetAndAMutualFollowCanBeCancelled() {
        answers["MyJsonRpcApi.GetMyFollowList"] =
            """{"list":[{"userId":"u1","userName":"Amy","followStatus":"已关注"},{"userId":"u2","userName":"Bob","followStatus":"互相关注"}],"hasNext":false}"""
        show { FollowScreen(it, true, "m7") }
        settle { shows("Bob") }
        val list = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.GetMyFollowList", list["method"]!!.jsonPrimitive.content)
        assertEquals("m7", (list["params"] as JsonObject)["userId"]!!.jsonPrimitive.content)
        assertTrue(shows("我的关注") && shows("Amy") && shows("已关注"))

        answers["UserJsonRpcApi.CancelFollowMember"] = "true"
        click("互相关注")
        settle { calls.size >= 2 }
        val cancel = calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("UserJsonRpcApi.CancelFollowMember", cancel["method"]!!.jsonPrimitive.content)
        assertEquals("MyJsonRpcApi.GetMyFollowList", calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun root(): SemanticsNode {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (view as ViewRootForTest).semanticsOwner.rootSemanticsNode
    }

    private fun has(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { has(it, text) }

    private fun shows(text: String) = has(root(), text)

    private fun click(text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && has(it, text) }
        find(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
