package app.selectrole.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import com.dalmeren.phantombox.navigation.MainNavigation
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Picking the roles of a story (J16) on the role square, as the story page opens it through the
 * route table: "确 认" needs a pick, the picked role comes back into the story, and so does one
 * picked on the role search.
 */
@RunWith(RobolectricTestRunner::class)
class SelectRolePageTest {
    private lateinit var page: AppPage

    @Before
    fun setUp() {
        page = AppPage()
    }

    @After
    fun tearDown() = page.close()

    private lateinit var nav: NavHostController

    /** The story page, then its role tile: the role square. */
    private fun openTheSquare() {
        page.show(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent {
                nav = rememberNavController()
                MainNavigation(nav, CreateStoryDestination)
            }
        })
        page.click("角色添加")
    }

    @Test
    fun aRolePickedOnTheSquareComesBackToTheStory() {
        openTheSquare()
        page.settle { "角色1-1" in page.texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("SelectRoleDestination"))

        page.click("确 认")
        assertEquals("请先选择角色", page.latestToast())
        assertTrue(nav.currentDestination!!.route!!.contains("SelectRoleDestination"))

        page.click("角色1-1")
        page.click("确 认")
        page.settle { nav.currentDestination!!.route!!.contains("CreateStoryDestination") && "角色1-1" in page.texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("CreateStoryDestination"))
        assertTrue("角色1-1" in page.texts())
    }

    @Test
    fun aRoleFoundByTheSearchComesBackSelected() {
        openTheSquare()
        page.click("搜索要关联的虚拟人")
        // Once the square has gone, the role shown is the search's.
        page.settle { "搜索要关联的虚拟人" !in page.texts() && "角色1-1" in page.texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("SearchRoleDestination"))
        // The header counts the roles found (the first page's ten).
        assertEquals("10个结果", page.texts().single { it.endsWith("个结果") })
        page.click("角色1-1")
        page.settle { nav.currentDestination!!.route!!.contains("SelectRoleDestination") }

        // The square took the found role into its pick, so "确 认" hands it on.
        page.click("确 认")
        page.settle { nav.currentDestination!!.route!!.contains("CreateStoryDestination") && "角色1-1" in page.texts() }
        assertTrue("角色1-1" in page.texts())
    }
}
