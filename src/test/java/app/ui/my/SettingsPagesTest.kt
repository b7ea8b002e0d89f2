package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.navigation.DeleteAccountDestination
import com.dalmeren.phantombox.navigation.MainNavigation
import com.dalmeren.phantombox.navigation.SettingDestination
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Pages behind the settings (J22, J23) as the route table opens them: "about us" with the app's
 * version and its agreements, the auto-play switch from its sheet, and the first step of deleting
 * the account, whose button leads on to the code step only once the agreement is ticked.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private lateinit var page: AppPage
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        page = AppPage()
        page.signIn("m9")
    }

    @After
    fun tearDown() = page.close()

    private fun open(start: Any) {
        page.show(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent {
                nav = rememberNavController()
                MainNavigation(nav, start)
            }
        })
    }

    @Test
    fun aboutUsShowsTheVersionAndOpensAnAgreement() {
        open(SettingDestination)
        page.click("关于崽在")
        assertTrue(nav.currentDestination!!.route!!.contains("AboutUsDestination"))
        assertTrue(page.texts().toString(), page.texts().any { it.startsWith("版本") })

        page.click("隐私政策")
        assertEquals("隐私政策", nav.currentBackStackEntry!!.toRoute<AgreementDestination>().key)
        assertTrue(nav.currentDestination!!.route!!.contains("AgreementDestination"))
    }

    @Test
    fun autoPlayIsSwitchedOnFromItsSheet() {
        open(SettingDestination)
        page.click("自动播放对话语音")
        page.click("开启")
        assertEquals(true, page.prefs.getBooleanOrNull("is_auto_play"))
        assertTrue(page.texts().toString(), "已开启" in page.texts())
    }

    @Test
    fun theDeleteButtonLeadsToTheCodeStepOnlyOnceTheAgreementIsTicked() {
        page.answers["OperationsJsonRpcApi.GetSystemArticleByState"] = """{"title":"账号注销协议","content":"<p>注销后无法恢复</p>"}"""
        open(DeleteAccountDestination)
        page.settle { "账号注销协议" in page.texts() }
        assertEquals("注销账号协议", page.sent("OperationsJsonRpcApi.GetSystemArticleByState").last()["params"]!!.jsonObject["type"]!!.jsonPrimitive.content)

        page.click("同意协议并确认注销")
        assertEquals("请先同意协议", page.latestToast())
        assertTrue(nav.currentDestination!!.route!!.contains("DeleteAccountDestination"))

        page.click("阅读并同意《注销协议》")
        page.click("同意协议并确认注销")
        page.settle { "注销账号" in page.texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("DeleteAccountPassDestination"))
    }
}
