package app.norveno.screen

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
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
import app.membership.AppPreferences
import app.repository.NorvenoRepository
import app.rpc.SaveMemberAuthenticationApi
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import com.dalmeren.phantombox.navigation.NorvenoDestination
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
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

/**
 * Real-name verification (J27) on its page: the name and ID number typed, both ID photos in place,
 * "提 交" sends SaveMemberAuthentication and the server's true goes back with "realNameVerified"; its
 * false runs the error side (the failure page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NorvenoPageTest {
    private val calls = LinkedBlockingQueue<JsonObject>()
    private var answer = "true"
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            calls.add(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$answer}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private lateinit var nav: NavHostController
    private lateinit var vm: NorvenoViewModel
    private lateinit var activity: ComponentActivity

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(): List<SemanticsNode> {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun type(field: Int, text: String) {
        nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun submit() {
        var node = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "提 交" } == true }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (!nav.currentDestination!!.route!!.contains("NorvenoDestination")) return
            Thread.sleep(20)
        }
    }

    /** Opens the form over a page below it, with the form filled: name, ID number (typed as given) and both photos. */
    private fun openFilledForm(idNumber: String) {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences().apply { init(app) }
        NativeToast.initialize(app)
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        startKoin {
            modules(module {
                single { OssManager() }
                viewModel { NorvenoViewModel(NorvenoRepository(SaveMemberAuthenticationApi(service))).also { vm = it } }
            })
        }
        app.contentResolver.acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = CreateStoryDestination) {
                composable<CreateStoryDestination> { Text("story") }
                composable<NorvenoDestination> { NorvenoScreen(nav) }
            }
        }
        idle()
        nav.navigate(NorvenoDestination)
        idle()
        type(0, "张三")
        type(1, idNumber)
        // The photos' upload (FileUploader, OSS) is outside this test: their URLs stand in the form.
        vm.mutableState.value = vm.mutableState.value.copy(
            idCardFront = NorvenoPhoto("https://oss.example/front.jpg"),
            idCardBack = NorvenoPhoto("https://oss.example/back.jpg"),
        )
        idle()
    }

    @Test
    fun aVerifiedFormGoesBackWithTheRealNameFlag() {
        openFilledForm("11010519491231002X")
        submit()

        val call = calls.poll()!!
        assertEquals("UserJsonRpcApi.SaveMemberAuthentication", call["method"]!!.jsonPrimitive.content)
        val params = call["params"]!!.jsonObject
        assertEquals("张三", params["name"]!!.jsonPrimitive.content)
        assertEquals("11010519491231002X", params["number"]!!.jsonPrimitive.content)
        assertEquals("https://oss.example/front.jpg", params["frontImgUrl"]!!.jsonPrimitive.content)
        assertEquals("https://oss.example/back.jpg", params["backImgUrl"]!!.jsonPrimitive.content)
        assertTrue(nav.currentDestination!!.route!!.contains("CreateStoryDestination"))
        assertEquals("realNameVerified", nav.currentBackStackEntry!!.savedStateHandle.get<String>("agreementKey"))
    }

    @Test
    fun theIdNumberKeepsDigitsAndAFinalXAndARefusalRunsTheErrorSide() {
        answer = "false"
        val app = RuntimeEnvironment.getApplication()
        NativeToast.initialize(app)
        val service = TtsApiClient(AppPreferences().apply { init(app) })
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        vm = NorvenoViewModel(NorvenoRepository(SaveMemberAuthenticationApi(service)))
        // The 18th place takes a digit or X (an x becomes X); nothing is kept past it.
        NorvenoInputHandler(vm, 1)("11010519491231002x9")
        assertEquals("11010519491231002X", vm.state.value.idCardNumber)
        NorvenoInputHandler(vm, 1)("1101051949123100ab")
        assertEquals("1101051949123100", vm.state.value.idCardNumber)

        var result = ""
        vm.submitForm(onSuccess = { result = "success" }, onError = { result = "error" })
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (result.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals("error", result)
        assertEquals(1, calls.size)
    }
}
