package app.createrole.ui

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The create-role page (J8) as the route table draws it, with the app's own Koin start. */
@RunWith(RobolectricTestRunner::class)
class CreateRolePageTest {
    private lateinit var nav: NavHostController

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun root(activity: ComponentActivity): SemanticsNode {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (view as ViewRootForTest).semanticsOwner.rootSemanticsNode
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** Clicks the clickable node that shows [text], itself or in a child. */
    private fun click(activity: ComponentActivity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        val node = find(root(activity)) ?: fail("nothing clickable shows \"$text\"") as Nothing
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * The page shows its bar, the form without an avatar and the publish bar; publishing an empty
     * role is refused with the first rule not met, and the page stays.
     */
    @Test
    fun theEmptyFormDrawsAndPublishingAsksForTheAvatarFirst() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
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
        idle()
        activity.runOnUiThread { nav.navigate(CreateRoleDestination()) }
        idle()

        val shown = texts(root(activity))
        assertTrue(shown.toString(), shown.containsAll(listOf("创建角色", "上传形象", "角色名称", "角色介绍", "去发布")))
        click(activity, "去发布")
        assertEquals("请先上传用户形象", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        assertTrue(nav.currentDestination!!.route!!.contains("CreateRoleDestination"))
    }
}
