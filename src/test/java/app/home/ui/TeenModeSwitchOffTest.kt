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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Teen mode switched off from its password page (ClickActionLambda case 7 → ScreenActionCoroutine
 * kind 4), with the view model from the app's Koin modules and a local server answering by method.
 */
@RunWith(RobolectricTestRunner::class)
class TeenModeSwitchOffTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    @Test
    fun switchingTeenModeOffSendsThePasswordStoresOffAndLeaves() {
        page.answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":true,"hasPassword":true}"""
        page.answers["TeenagerJsonRpcApi.EnableTeenagerMode"] = "\"OK\""
        val storage = page.prefs
        storage.putBoolean("is_teenager_mode", true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = TeenPasswordDestination("close")) {
                composable<TeenPasswordDestination> { TeenPasswordScreen(nav, it.toRoute<TeenPasswordDestination>().type) }
                composable<AppNavigationDestination> {}
            }
        }
        page.show(activity)
        page.settle { "请输入密码" in page.texts() }
        page.type("123")
        page.click("确认")
        assertEquals("输入的密码不正确", page.latestToast())
        assertTrue(page.sent("TeenagerJsonRpcApi.EnableTeenagerMode").isEmpty())

        page.type("1234")
        page.click("确认")
        page.settle { nav.currentDestination!!.route!!.contains("AppNavigationDestination") }
        val params = page.sent("TeenagerJsonRpcApi.EnableTeenagerMode").single()["params"]!!.jsonObject
        assertEquals("1234", params["password"]!!.jsonPrimitive.content)
        assertEquals("false", params["enable"]!!.jsonPrimitive.content)
        assertEquals("青少年模式已关闭", page.latestToast())
        assertEquals(false, storage.getBooleanOrNull("is_teenager_mode"))
        assertTrue(nav.currentDestination!!.route!!.contains("AppNavigationDestination"))
    }
}
