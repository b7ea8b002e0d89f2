package app.createrole.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The create-role page (J8) as the route table draws it, with the app's own Koin start. */
@RunWith(RobolectricTestRunner::class)
class CreateRolePageTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    /**
     * The page shows its bar, the form without an avatar and the publish bar; publishing an empty
     * role is refused with the first rule not met, and the page stays.
     */
    @Test
    fun theEmptyFormDrawsAndPublishingAsksForTheAvatarFirst() {
        openPage()

        val shown = page.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("创建角色", "上传形象", "角色名称", "角色介绍", "去发布")))
        page.click("去发布")
        assertEquals("请先上传用户形象", page.latestToast())
        assertTrue(nav.currentDestination!!.route!!.contains("CreateRoleDestination"))
    }

    /** Back on an empty form (CreateRoleBackHandler) saves nothing: the page closes and asks home to show. */
    @Test
    fun leavingAnEmptyFormClosesThePageAndAsksTheHomePageToReturnHome() {
        openPage()
        page.click("返回")
        assertEquals("home", nav.currentDestination!!.route)
        val home = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals(true, home.get<Boolean>("return_from_create"))
        assertEquals(true, home.get<Boolean>("return_to_home"))
    }

    private fun openPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") {}
                composable<CreateRoleDestination> {
                    val route = it.toRoute<CreateRoleDestination>()
                    CreateRoleScreen(nav, route.source, route.id, route.page)
                }
            }
        }
        page.show(activity)
        activity.runOnUiThread { nav.navigate(CreateRoleDestination()) }
        page.settle()
    }
}
