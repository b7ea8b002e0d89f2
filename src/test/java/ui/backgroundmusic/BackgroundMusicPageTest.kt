package ui.backgroundmusic

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.BackgroundMusicDestination
import com.dalmeren.phantombox.navigation.MainNavigation
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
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
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    @Test
    fun theTopBarShowsThePageAndItsSearchOpensTheMusicSearch() {
        page.answers["ProductJsonRpcApi.FindBackgroundMusicTypeList"] = """[{"id":"7","name":"轻松","sequence":1}]"""
        page.show(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent {
                nav = rememberNavController()
                MainNavigation(nav, BackgroundMusicDestination)
            }
        })
        page.settle { "轻松" in page.texts() }
        assertTrue("背景音乐" in page.texts() && "全部" in page.texts() && "轻松" in page.texts())

        page.click("搜索")
        page.settle { nav.currentDestination!!.route!!.contains("SearchDestination") }
        assertTrue(nav.currentDestination!!.route!!.contains("SearchDestination"))
    }
}
