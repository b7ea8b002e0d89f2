/*
 * Opens three pages of the profile area inside NavHosts, with their view models from Koin. Each
 * JSON-RPC method is answered from AppPage's answers table, and its sent list is checked for
 * requests. The profile test follows another member and waits for the button to change. The
 * settings test reads the teen mode status from the server and follows its row. The teen mode test
 * reaches the password page and enters a password, first with a mismatched confirmation and then a
 * matching one. The password goes out only after both entries agree.
 */
package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.navigation.FollowDestination
import com.dalmeren.phantombox.navigation.SettingDestination
import com.dalmeren.phantombox.navigation.TeenModeDestination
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
 * The profile (J18), settings (J22) and teen mode (J24) pages as the route tables open them, with
 * their view models from the app's own Koin modules; the app's client goes to a local server that
 * answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController
    /**
     * A fresh activity for each test, because JUnit builds a new instance for each one.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = page.close()

    @Test
    fun aMembersProfileShowsTheServersAnswerAndFollowsThroughIt() {
        // isSelf false marks someone else's profile, which is the case that offers a follow
        // button.
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m7","name":"Ann","introduction":"hello","isSelf":false,"followers":3,"fans":5}"""
        page.answers["UserJsonRpcApi.FollowMember"] = "true"
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "author") {
                // "m7" is the member id that GetMemberInfo must be asked for below.
                composable("author") { myScreen(nav, 0, "m7") }
                composable<FollowDestination> {}
            }
        }
        page.show(activity)
        page.settle { "Ann" in page.texts() }
        assertTrue("hello" in page.texts())
        assertEquals("m7", page.sent("UserJsonRpcApi.GetMemberInfo").last()["params"]!!.jsonObject.values.first().jsonPrimitive.content)

        // Another member's page has the follow button; the server's answer turns it to "已关注".
        page.click("关注", first = true)
        page.settle { "已关注" in page.texts() }
        assertTrue("已关注" in page.texts())
        // One click makes exactly one FollowMember request.
        assertEquals(1, page.sent("UserJsonRpcApi.FollowMember").size)
    }

    @Test
    fun settingsShowTheServersTeenModeAndItsRowOpensTeenMode() {
        // teenagerMode true is drawn as "已开启", and the row is then clicked by that text.
        page.answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":true,"hasPassword":true}"""
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = SettingDestination) {
                composable<SettingDestination> { SettingScreen(nav) }
                composable<TeenModeDestination> {}
            }
        }
        page.show(activity)
        page.settle { "已开启" in page.texts() }
        page.click("已开启")
        assertTrue(nav.currentDestination!!.route!!.contains("TeenModeDestination"))
    }

    @Test
    fun teenModeOpensThePasswordPageWhichSetsAPasswordTypedTwiceAlike() {
        page.answers["TeenagerJsonRpcApi.GetTeenagerModeStatus"] = """{"teenagerMode":false,"hasPassword":false}"""
        page.answers["TeenagerJsonRpcApi.SetTeenagerPassword"] = "\"OK\""
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = TeenModeDestination) {
                composable<TeenModeDestination> { TeenModeScreen(nav) }
                // The password page takes its type from the decoded route arguments.
                composable<TeenPasswordDestination> { TeenPasswordScreen(nav, it.toRoute<TeenPasswordDestination>().type) }
            }
        }
        page.show(activity)
        page.settle { "开启青少年模式" in page.texts() }
        page.click("开启青少年模式")
        page.settle { "设置密码" in page.texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("TeenPasswordDestination"))

        // The first entry is typed, then 下一步 moves on to the confirmation step.
        page.type("1234")
        page.click("下一步")
        assertTrue("确认密码" in page.texts())
        page.type("1235")
        page.click("确认")
        // A mismatch shows this toast, sends nothing and stays on the confirmation step, where the
        // retyped entry goes next.
        assertEquals("两次输入密码不一致", page.latestToast())
        assertTrue(page.sent("TeenagerJsonRpcApi.SetTeenagerPassword").isEmpty())

        page.type("1234")
        page.click("确认")
        page.settle { page.sent("TeenagerJsonRpcApi.SetTeenagerPassword").isNotEmpty() }
        // Exactly one request is sent, carrying the password both entries agreed on.
        assertEquals("1234", page.sent("TeenagerJsonRpcApi.SetTeenagerPassword").single()["params"]!!.jsonObject["password"]!!.jsonPrimitive.content)
    }
}
