package app.selectrole.ui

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
import app.searchrole.SearchRoleScreen
import com.dalmeren.phantombox.navigation.SearchRoleDestination
import com.dalmeren.phantombox.navigation.SelectRoleDestination
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Picking a story's roles (J16) on the role square and the role search page, with the view models
 * the app's own Koin start provides.
 */
@RunWith(RobolectricTestRunner::class)
class RolePickPageTest {
    private lateinit var nav: NavHostController

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Clicks the clickable node that shows [text], itself or in a child, once the page shows it. */
    private fun click(activity: ComponentActivity, text: String) {
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::shows)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
        repeat(20) {
            val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            val node = find((view as ViewRootForTest).semanticsOwner.rootSemanticsNode)
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                idle()
                idle()
                return
            }
            idle()
        }
        fail("nothing clickable shows \"$text\"")
    }

    /**
     * The role square's search field opens the role search, a found role tapped there comes back
     * selected, and "确 认" hands the selection to the page below as JSON.
     */
    @Test
    fun aRoleFoundBySearchComesBackSelectedAndIsConfirmed() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "story") {
                composable("story") {}
                composable<SelectRoleDestination> { SelectRoleScreen(nav) }
                composable<SearchRoleDestination> { SearchRoleScreen(nav) }
            }
        }
        idle()
        activity.runOnUiThread { nav.navigate(SelectRoleDestination) }
        idle()

        click(activity, "搜索要关联的虚拟人")
        assertTrue(nav.currentDestination!!.route!!.contains("SearchRoleDestination"))
        click(activity, "角色1-2")
        assertTrue(nav.currentDestination!!.route!!.contains("SelectRoleDestination"))

        click(activity, "确 认")
        assertTrue(nav.currentDestination!!.route == "story")
        val json = nav.currentBackStackEntry!!.savedStateHandle.get<String>("selectedRoleJson")!!
        assertTrue(json, json.contains("\"id\":\"role_1_1\"") && json.contains("角色1-2"))
    }
}
