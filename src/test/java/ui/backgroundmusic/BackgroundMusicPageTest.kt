/*
 * Renders the background-music screen under Robolectric, with AppPage answering RPC methods by
 * name with canned JSON. The first test starts the route table at BackgroundMusicDestination and
 * checks the top bar and the search navigation. The second sets up its own NavHost so that a
 * confirmed pick returns to the page below.
 */
package ui.backgroundmusic

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.BackgroundMusicDestination
import com.dalmeren.phantombox.navigation.MainNavigation
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The background-music page (J14) as the route table draws it: the first commit's Java top bar
 * (title, back, search action) over the music types, and its search action opens the music search.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundMusicPageTest {
    private val page = AppPage()
    /**
     * Assigned inside setContent during composition, so it is only usable after page.show.
     */
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    @Test
    fun theTopBarShowsThePageAndItsSearchOpensTheMusicSearch() {
        // Keyed by RPC method name. The value is the JSON result the page receives.
        page.answers["ProductJsonRpcApi.FindBackgroundMusicTypeList"] = """[{"id":"7","name":"轻松","sequence":1}]"""
        page.show(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent {
                nav = rememberNavController()
                MainNavigation(nav, BackgroundMusicDestination)
            }
        })
        // settle gets the condition the screen must reach before the assertions run.
        page.settle { "轻松" in page.texts() }
        assertTrue("背景音乐" in page.texts() && "全部" in page.texts() && "轻松" in page.texts())

        page.click("搜索")
        // Type-safe destinations carry their class name in the route, so contains is used rather
        // than equality.
        page.settle { nav.currentDestination!!.route!!.contains("SearchDestination") }
        assertTrue(nav.currentDestination!!.route!!.contains("SearchDestination"))
    }

    /** Picking (J14): the confirm asks for a choice first; a type's music tapped then confirmed goes back to the page below. */
    @Test
    fun aPickedMusicIsHandedBackToThePageBelow() {
        page.answers["ProductJsonRpcApi.FindBackgroundMusicTypeList"] = """[{"id":"7","name":"轻松","sequence":1}]"""
        page.answers["ProductJsonRpcApi.FindBackgroundMusicPageByType"] =
            """{"list":[{"id":"m1","imgUrl":"c.png","musicUrl":"http://127.0.0.1/m1.mp3","name":"晨光","sequence":1,"tagList":["舒缓"]}],"total":1}"""
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // "create" is the start, so the music screen has a page below to return to.
            NavHost(nav, startDestination = "create") {
                composable("create") {}
                composable<BackgroundMusicDestination> { BackgroundMusicScreen(nav) }
            }
        }
        page.show(activity)
        // Navigation runs on the UI thread, after the content is shown.
        activity.runOnUiThread { nav.navigate(BackgroundMusicDestination) }
        page.settle { "轻松" in page.texts() }
        page.click("确 认")
        // Confirming before any music is chosen only shows this toast and stays on the page.
        assertEquals("请先选择一条背景音乐", page.latestToast())

        page.click("轻松")
        page.settle { "晨光" in page.texts() }
        page.click("晨光")
        page.click("确 认")
        assertEquals("create", nav.currentDestination!!.route)
        // After the pop, the current entry is "create", and the chosen music's JSON is left in its
        // savedStateHandle under "selectMusic".
        assertTrue(nav.currentBackStackEntry!!.savedStateHandle.get<String>("selectMusic")!!.contains("\"id\":\"m1\""))
    }
}
