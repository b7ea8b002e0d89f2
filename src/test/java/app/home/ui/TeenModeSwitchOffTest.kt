/*
 * Drives TeenPasswordScreen in a two-route NavHost over the AppPage harness, whose local server
 * replies to each JSON-RPC method name from the answers map. open seeds the teen-mode status
 * reply, the EnableTeenagerMode reply and the stored is_teenager_mode flag before building the
 * activity, then waits for the password prompt. The tests type a password, click 确认 and wait until
 * navigation reaches AppNavigationDestination. Each test then checks the single EnableTeenagerMode
 * request's params, the latest toast and the stored flag.
 */
package app.home.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.ui.my.TeenPasswordScreen
import com.dalmeren.phantombox.navigation.AppNavigationDestination
import com.dalmeren.phantombox.navigation.TeenPasswordDestination
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Teen mode switched off, and on once a password is set, from its password page (ClickActionLambda
 * case 7 → ScreenActionCoroutine kind 4), with the view model from the app's Koin modules and a
 * local server answering by method.
 */
@RunWith(RobolectricTestRunner::class)
class TeenModeSwitchOffTest {
    private val page = AppPage()
    /**
     * Assigned inside setContent, so it can be used only after open has shown the activity.
     */
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    /** The password page over the server's teen-mode status. */
    private fun open(teenagerMode: Boolean) {
        // hasPassword is true in both tests, which is why switching the mode on takes the typed
        // password and sends no SetTeenagerPassword call.
        page.answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":$teenagerMode,"hasPassword":true}"""
        page.answers["TeenagerJsonRpcApi.EnableTeenagerMode"] = "\"OK\""
        // The stored flag starts equal to the server's status, so the later assertions on it show
        // that the page changed it.
        page.prefs.putBoolean("is_teenager_mode", teenagerMode)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // The start route carries type "close", and the TeenPasswordDestination entry reads
            // that type back through toRoute and passes it to the screen.
            NavHost(nav, startDestination = TeenPasswordDestination("close")) {
                composable<TeenPasswordDestination> { TeenPasswordScreen(nav, it.toRoute<TeenPasswordDestination>().type) }
                composable<AppNavigationDestination> {}
            }
        }
        page.show(activity)
        page.settle { "请输入密码" in page.texts() }
    }

    @Test
    fun switchingTeenModeOffSendsThePasswordStoresOffAndLeaves() {
        val storage = page.prefs
        open(teenagerMode = true)
        page.type("123")
        // Three digits leave 确认 disabled: the phone refuses the tap and nothing is sent.
        assertThrows(IllegalStateException::class.java) { page.click("确认") }
        assertTrue(page.sent("TeenagerJsonRpcApi.EnableTeenagerMode").isEmpty())

        page.type("1234")
        page.click("确认")
        page.settle { nav.currentDestination!!.route!!.contains("AppNavigationDestination") }
        // single() fails on zero or several EnableTeenagerMode requests, so it also confirms that
        // the refused three-digit tap sent nothing.
        val params = page.sent("TeenagerJsonRpcApi.EnableTeenagerMode").single()["params"]!!.jsonObject
        assertEquals("1234", params["password"]!!.jsonPrimitive.content)
        // Params are compared by their JSON primitive content, so a boolean false and the string
        // "false" both pass.
        assertEquals("false", params["enable"]!!.jsonPrimitive.content)
        assertEquals("青少年模式已关闭", page.latestToast())
        assertEquals(false, storage.getBooleanOrNull("is_teenager_mode"))
        assertTrue(nav.currentDestination!!.route!!.contains("AppNavigationDestination"))
    }

    @Test
    fun withAPasswordSetTeenModeIsSwitchedOnByIt() {
        open(teenagerMode = false)
        page.type("1234")
        page.click("确认")
        page.settle { nav.currentDestination!!.route!!.contains("AppNavigationDestination") }
        // No SetTeenagerPassword call is sent: with hasPassword true, the typed password only
        // enables the mode.
        assertTrue(page.sent("TeenagerJsonRpcApi.SetTeenagerPassword").isEmpty())
        val params = page.sent("TeenagerJsonRpcApi.EnableTeenagerMode").single()["params"]!!.jsonObject
        assertEquals("true", params["enable"]!!.jsonPrimitive.content)
        assertEquals("青少年模式已开启", page.latestToast())
        assertEquals(true, page.prefs.getBooleanOrNull("is_teenager_mode"))
    }
}
