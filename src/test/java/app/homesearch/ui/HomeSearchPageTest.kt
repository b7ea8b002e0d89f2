package app.homesearch.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalFocusManager
import org.koin.compose.viewmodel.koinViewModel
import app.membership.AppPreferences
import app.repository.HomeSearchRepository
import app.rpc.SearchJsonRpcApi
import com.dalmeren.phantombox.navigation.HomeDestination
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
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
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The home search (J7) as the route table opens it, with its view model from the app's Koin modules;
 * the app's client goes to a local server that answers the search methods (a keyword's works come in
 * pages: 10 on the first, 3 on the second).
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchPageTest {
    private lateinit var server: HttpServer
    private val calls = CopyOnWriteArrayList<JsonObject>()
    private lateinit var activity: ComponentActivity

    private fun answer(call: JsonObject): String = when (call["method"]!!.jsonPrimitive.content) {
        "SearchJsonRpcApi.GetGuessKeywords" -> """{"count":1,"list":["龙"]}"""
        "SearchJsonRpcApi.GetHotSearchWorks" -> "[]"
        "SearchJsonRpcApi.FindProductWorkPageByKeyword" -> {
            val params = call["params"]!!.jsonObject
            val keyword = params["keyword"]!!.jsonPrimitive.content
            val skip = params["skip"]!!.jsonPrimitive.int
            val works = (0 until if (skip == 0) 10 else 3).joinToString(",") {
                """{"cover":"","name":"$keyword ${skip + it}","participants":1,"sex":"女","tagList":[],"workId":"w${skip + it}"}"""
            }
            """{"hasNext":false,"list":[$works],"total":13}"""
        }
        else -> "null"
    }

    @Before
    fun setUp() {
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":${answer(call)}}""".toByteArray()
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
    }

    @After
    fun tearDown() {
        activity.finish()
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

    private fun searches() = calls.filter { it["method"]!!.jsonPrimitive.content == "SearchJsonRpcApi.FindProductWorkPageByKeyword" }
        .map { it["params"]!!.jsonObject.let { p -> p["keyword"]!!.jsonPrimitive.content to p["skip"]!!.jsonPrimitive.int } }

    @Test
    fun aGuessedWordSearchesItAndAResultCardOpensItsWork() {
        lateinit var vm: HomeSearchViewModel
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "search") {
                composable("search") { HomeSearchScreen(nav); vm = koinViewModel() }
            }
        }
        settle { "龙" in texts() }
        click("龙")
        settle { vm.stateFlow.value.searchList.size == 10 }
        assertEquals("龙" to 0, searches().last())
        assertEquals(listOf("龙"), vm.stateFlow.value.searchHistoryList)

        // The page's results list (SearchMian) shows the server's works; a card opens its work.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "results") {
                composable("results") { SearchMian(vm.stateFlow.collectAsState().value, vm, null, LocalFocusManager.current, nav) }
                composable<HomeDestination> {}
            }
        }
        settle { "龙 0" in texts() }
        assertTrue("1人参与" in texts())
        click("龙 0")
        assertEquals("w0", nav.getBackStackEntry<HomeDestination>().toRoute<HomeDestination>().id)
    }

    @Test
    fun pagesAppendUntilAShortOneAndTheHistoryKeepsTenUntilCleared() {
        val prefs = GlobalContext.get().get<AppPreferences>()
        val vm = HomeSearchViewModel(HomeSearchRepository(SearchJsonRpcApi(GlobalContext.get().get<TtsApiClient>())), prefs)
        settle { vm.stateFlow.value.wantSearchList.isNotEmpty() }
        // The first guess is the placeholder an empty box searches.
        assertEquals("龙", vm.stateFlow.value.searchPlaceholder)

        vm.submitSearch()
        settle { vm.stateFlow.value.searchList.size == 10 }
        HomeSearchAction(vm, 1)()
        settle { vm.stateFlow.value.searchList.size == 13 }
        assertEquals(false, vm.stateFlow.value.hasMore)
        HomeSearchAction(vm, 1)() // a short page ended the paging: no request
        settle()
        assertEquals(listOf("龙" to 0, "龙" to 10), searches().filter { it.first == "龙" })
        assertEquals(2, vm.stateFlow.value.currentPage)

        (1..11).forEach { vm.updateSearchText("k$it") }
        settle()
        assertEquals((11 downTo 2).map { "k$it" }, prefs.getStringList("search_history"))
        HomeSearchAction(vm, 2)()
        settle()
        assertEquals(emptyList<String>(), vm.stateFlow.value.searchHistoryList)
        assertEquals(emptyList<String>(), prefs.getStringList("search_history"))
    }
}
