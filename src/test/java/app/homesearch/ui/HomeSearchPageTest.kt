/*
 * Checks the home search flow: guessed keywords, keyword search with paging, opening a result and
 * the saved history. The page harness answers the guess and hot-works methods from construction,
 * and each test sets the keyword search reply just before the action that sends it. searches()
 * reads back every FindProductWorkPageByKeyword call as a keyword and skip pair. The first test
 * drives HomeSearchScreen, then SearchMian on the same activity, using the view model it captured.
 * The second test builds HomeSearchViewModel directly on the harness client and prefs and calls
 * its actions.
 */
package app.homesearch.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalFocusManager
import org.koin.compose.viewmodel.koinViewModel
import app.repository.HomeSearchRepository
import app.rpc.SearchJsonRpcApi
import com.dalmeren.phantombox.navigation.HomeDestination
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home search (J7) as the route table opens it, with its view model from the app's Koin modules;
 * the app's client goes to a local server that answers the search methods (a keyword's works come in
 * pages: 10 on the first, 3 on the second).
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchPageTest {
    /**
     * These replies exist before any view model makes its first request, so the guess 龙 is already
     * there in the first answer.
     */
    private val page = AppPage().apply {
        answers["SearchJsonRpcApi.GetGuessKeywords"] = """{"count":1,"list":["龙"]}"""
        answers["SearchJsonRpcApi.GetHotSearchWorks"] = "[]"
    }
    /**
     * One activity per test instance; both setContent calls of the first test reuse it, and
     * tearDown finishes it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        activity.finish()
        page.close()
    }

    /** A keyword's works as the server pages them: 10 on the first page, 3 on the second. */
    private fun works(keyword: String, skip: Int): String {
        // The page size comes from skip: 0 gives 10 works named 龙 0 to 龙 9 with ids w0 to w9, and
        // any other skip gives 3, so skip 10 gives 龙 10 to 龙 12.
        val works = (0 until if (skip == 0) 10 else 3).joinToString(",") {
            """{"cover":"","name":"$keyword ${skip + it}","participants":1,"sex":"女","tagList":[],"workId":"w${skip + it}"}"""
        }
        // hasNext is always false and total is 13, yet the second test shows that a request for
        // the page after the first one still goes out.
        return """{"hasNext":false,"list":[$works],"total":13}"""
    }

    /**
     * Pairs come back in call order, so last() is the newest search.
     */
    private fun searches() = page.calls.filter { it["method"]!!.jsonPrimitive.content == "SearchJsonRpcApi.FindProductWorkPageByKeyword" }
        .map { it["params"]!!.jsonObject.let { p -> p["keyword"]!!.jsonPrimitive.content to p["skip"]!!.jsonPrimitive.int } }

    @Test
    fun aGuessedWordSearchesItAndAResultCardOpensItsWork() {
        lateinit var vm: HomeSearchViewModel
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "search") {
                // koinViewModel in this back stack entry resolves the same view model the screen
                // uses, so vm observes the screen's state.
                composable("search") { HomeSearchScreen(nav); vm = koinViewModel() }
            }
        }
        page.show(activity)
        page.settle { "龙" in page.texts() }
        page.answers["SearchJsonRpcApi.FindProductWorkPageByKeyword"] = works("龙", 0)
        page.click("龙", first = true)
        page.settle { vm.stateFlow.value.searchList.size == 10 }
        assertEquals("龙" to 0, searches().last())
        assertEquals(listOf("龙"), vm.stateFlow.value.searchHistoryList)

        // The page's results list (SearchMian) shows the server's works; a card opens its work.
        lateinit var nav: NavHostController
        // Replacing the content disposes the search screen, but vm stays referenced, so the
        // results list is drawn from the state the search left behind.
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "results") {
                composable("results") { SearchMian(vm.stateFlow.collectAsState().value, vm, null, LocalFocusManager.current, nav) }
                composable<HomeDestination> {}
            }
        }
        page.settle { "龙 0" in page.texts() }
        assertTrue("1人参与" in page.texts())
        page.click("龙 0")
        // The card's tap navigated to HomeDestination carrying the work id w0.
        assertEquals("w0", nav.getBackStackEntry<HomeDestination>().toRoute<HomeDestination>().id)
    }

    @Test
    fun pagesAppendUntilAShortOneAndTheHistoryKeepsTenUntilCleared() {
        val prefs = page.prefs
        val vm = HomeSearchViewModel(HomeSearchRepository(SearchJsonRpcApi(page.client)), prefs)
        // The view model loads the guesses on its own when constructed, and waiting for
        // wantSearchList ensures the placeholder is set before submitSearch runs.
        page.settle { vm.stateFlow.value.wantSearchList.isNotEmpty() }
        // The first guess is the placeholder an empty box searches.
        assertEquals("龙", vm.stateFlow.value.searchPlaceholder)

        page.answers["SearchJsonRpcApi.FindProductWorkPageByKeyword"] = works("龙", 0)
        // With no typed text, submitSearch searches the placeholder 龙 at skip 0.
        vm.submitSearch()
        page.settle { vm.stateFlow.value.searchList.size == 10 }
        page.answers["SearchJsonRpcApi.FindProductWorkPageByKeyword"] = works("龙", 10)
        // HomeSearchAction(vm, 1) loads the next page here, and its skip of 10 follows the 10
        // works already loaded.
        HomeSearchAction(vm, 1)()
        page.settle { vm.stateFlow.value.searchList.size == 13 }
        assertEquals(false, vm.stateFlow.value.hasMore)
        HomeSearchAction(vm, 1)() // a short page ended the paging: no request
        page.settle()
        assertEquals(listOf("龙" to 0, "龙" to 10), searches().filter { it.first == "龙" })
        // currentPage counts the two pages loaded, and the refused third call did not raise it.
        assertEquals(2, vm.stateFlow.value.currentPage)

        (1..11).forEach { vm.updateSearchText("k$it") }
        page.settle()
        assertEquals((11 downTo 2).map { "k$it" }, prefs.getStringList("search_history"))
        // HomeSearchAction(vm, 2) empties both the view model's list and the stored list.
        HomeSearchAction(vm, 2)()
        page.settle()
        assertEquals(emptyList<String>(), vm.stateFlow.value.searchHistoryList)
        assertEquals(emptyList<String>(), prefs.getStringList("search_history"))
    }
}
