package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.MainActivity
import com.dalmeren.phantombox.navigation.AgreementDestination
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
 * the account from 账号设置 in the app (its notice, then the page whose button leads on to the code
 * step only once the agreement is ticked).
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
    fun deletingTheAccountShowsItsNoticeThenLeadsToTheCodeStepOnlyOnceTheAgreementIsTicked() {
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m9","name":"Ann","isSelf":true}"""
        page.answers["OperationsJsonRpcApi.GetSystemArticleByState"] = """{"id":"a1","type":"注销账号说明","title":"账号注销协议","content":"<p>注销后无法恢复</p>"}"""
        page.answers["MyJsonRpcApi.SendDeleteAccountSms"] = "true"
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.click("我的")
        page.settle { "Ann" in page.texts() }
        page.click("设置")
        page.click("账号设置")
        page.settle { page.sent("OperationsJsonRpcApi.GetSystemArticleByState").isNotEmpty() }
        // Its answer comes back on the main looper.
        page.settle(40)
        assertEquals("注销账号说明", page.sent("OperationsJsonRpcApi.GetSystemArticleByState").first()["params"]!!.jsonObject["type"]!!.jsonPrimitive.content)
        // 注销账号's dialog shows the notice that the page loaded.
        page.click("注销账号")
        page.settle { "确认注销账号吗？" in page.texts() }
        assertTrue(page.texts().toString(), page.texts().any { "注销后无法恢复" in it })

        page.click("确认删除")
        page.settle { "账号注销协议" in page.texts() }
        assertEquals("注销账号协议", page.sent("OperationsJsonRpcApi.GetSystemArticleByState").last()["params"]!!.jsonObject["type"]!!.jsonPrimitive.content)
        page.click("同意协议并确认注销")
        assertEquals("请先同意协议", page.latestToast())
        assertTrue("立即注销" !in page.texts())

        page.click("阅读并同意《注销协议》")
        page.click("同意协议并确认注销")
        page.settle { "立即注销" in page.texts() }
        assertTrue(page.texts().toString(), "立即注销" in page.texts())
        // The code is sent as the step opens, and the resend label counts down from 60 s.
        page.settle { page.texts().any { it.startsWith("重新发送 5") || it == "重新发送 60s" } }
        assertTrue(page.texts().toString(), page.texts().any { it.matches(Regex("重新发送 (5\\d|60)s")) })
    }
}
