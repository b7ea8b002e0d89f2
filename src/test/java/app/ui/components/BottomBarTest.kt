/*
 * Builds AseNavigationBar inside a Scaffold. An outer NavHost (main) holds the shell and a login
 * route, and an inner NavHost (tabs) holds HOME and MY. The bar is driven through its semantics
 * nodes rather than a Compose test rule: a click invokes the OnClick semantics action directly,
 * then the main looper is idled. Koin is started with the shared preferences and a TtsApiClient in
 * each test and stopped afterwards. refreshes counts calls to the bar's onClick.
 */
package app.ui.components

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.membership.AppNavigationRoute
import app.membership.AppPreferences
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.utils.NativeToast
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomBarTest {
    /**
     * This instance is not initialised until showBar has an activity, and Koin hands out this same
     * instance.
     */
    private val prefs = AppPreferences()
    private lateinit var main: NavHostController
    private lateinit var tabs: NavHostController
    /**
     * An int state holds the count written by the bar's onClick. After idling, reading intValue
     * shows how many refreshes ran.
     */
    private val refreshes = mutableIntStateOf(0)

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun showBar(): ComponentActivity {
        // This call pairs with stopKoin in tearDown. A second startKoin without that stop would
        // fail, because a Koin context would already be running.
        startKoin { modules(module { single { prefs }; single { TtsApiClient(prefs) } }) }
        // The bar's font and icon are Compose resources, which get their context from this provider.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The preferences and the native toast both need the activity as context before any
        // content is set.
        prefs.init(activity)
        NativeToast.initialize(activity)
        activity.setContent {
            main = rememberNavController()
            NavHost(main, startDestination = "shell") {
                composable("shell") {
                    tabs = rememberNavController()
                    Scaffold(bottomBar = {
                        AseNavigationBar(tabs, main, AppNavigationRoute.HOME, onClick = { refreshes.intValue++ })
                    }) {
                        NavHost(tabs, startDestination = "HOME") {
                            composable("HOME") {}
                            composable("MY") {}
                        }
                    }
                }
                composable<LoginDestination> {}
            }
        }
        // Idling runs the first composition, so main and tabs are assigned before showBar returns.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The bar's three items, in order: home, the centre "+" and my. */
    private fun items(activity: ComponentActivity): List<SemanticsNode> {
        // The content frame's first child is the Compose view. Its own first child is the view
        // root whose semantics tree is walked.
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            // Only nodes with a click action are kept, collected depth first, and that order gives
            // the bar's item order.
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) found += node
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.rootSemanticsNode)
        return found
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun myAndCreateNeedALoginAndTeenModeBlocksCreating() {
        val activity = showBar()
        // Destructuring needs at least three clickable nodes. Any after the third are ignored.
        val (home, create, my) = items(activity)
        assertEquals(listOf("首页"), home.config.getOrNull(SemanticsProperties.Text)?.map { it.text })
        assertEquals(listOf("Add"), create.config.getOrNull(SemanticsProperties.ContentDescription))

        // Without a token, "my" opens the login page on the outer controller.
        click(my)
        assertTrue(main.currentDestination!!.route!!.contains("LoginDestination"))
        main.popBackStack()
        idle()

        // In teen mode the centre "+" only says that creating is closed.
        prefs.putBoolean("is_teenager_mode", true)
        // The nodes are read again because the earlier list was taken from the tree before the
        // login round trip.
        click(items(activity)[1])
        assertEquals("shell", main.currentDestination!!.route)
        assertEquals("青少年模式下无法使用此功能", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun aDoubleTapOnHomeRefreshesOnce() {
        val activity = showBar()
        tabs.navigate("MY")
        idle()
        // The double tap is timed by the wall clock (300 ms), so both taps go in before the looper runs.
        val home = items(activity)[0].config[SemanticsActions.OnClick].action!!
        home.invoke()
        // A count of zero after the first tap shows that a single tap does not refresh at once.
        assertEquals(0, refreshes.intValue)
        home.invoke()
        idle()
        assertEquals("HOME", tabs.currentDestination!!.route)
        assertEquals(1, refreshes.intValue)
    }
}
