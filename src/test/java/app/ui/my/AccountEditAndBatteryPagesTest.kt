/*
 * Opens three profile pages inside a NavHost and drives them through AppPage. Its answers map
 * gives the local server's raw JSON result for each method, and its sent list records the requests
 * that arrived. The phone test fills the sheet's four fields through SetText in on-screen order,
 * then checks the SendSms and ChangePhone parameters. The preference test toggles a chip and
 * confirms it. The battery test follows the history link and filters its records by tab. Every
 * step settles until a text shows or a request is recorded before it asserts.
 */
package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.AccountSettingsDestination
import com.dalmeren.phantombox.navigation.EditMineDestination
import com.dalmeren.phantombox.navigation.MyBatteryDestination
import com.dalmeren.phantombox.navigation.MyBatteryDetailsDestination
import com.dalmeren.phantombox.testing.AppPage
import androidx.navigation.NavHostController
import org.junit.Assert.assertFalse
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
 * Pages of the profile as the route tables open them, with the app's Koin: the account page's
 * phone-change sheet (J23), the edit page's preference sheet (J19) and the battery page's history
 * (J28). The app's client goes to a local server that answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class AccountEditAndBatteryPagesTest {
    private val page = AppPage()
    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = page.close()

    /**
     * Editable fields are the nodes exposing SetText, in page.nodes() order, which the value
     * pairing below relies on.
     */
    private fun fields() = page.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    @Test
    fun thePhoneRowOpensTheSheetWhoseFieldsCodeAndConfirmReachTheServer() {
        // Answers are raw JSON: SendSms returns the boolean true, and ChangePhone returns the JSON
        // string "OK".
        page.answers["SmsJsonRpcApi.SendSms"] = "true"
        page.answers["MyJsonRpcApi.ChangePhone"] = "\"OK\""
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = AccountSettingsDestination) {
                composable<AccountSettingsDestination> { AccountSettingsScreen(nav) }
            }
        }
        page.show(activity)
        page.settle { "修改手机号" in page.texts() }
        // The page's bar (AccountSettingsTopBarContent) carries its title.
        assertTrue("账号设置" in page.texts())
        // first = true takes the first matching node when the label is found more than once.
        page.click("修改手机号", first = true)
        page.settle { "请输入旧的手机号" in page.texts() }
        assertTrue("请输入新的手机号" in page.texts())

        // Old number, old code, new number, new code, in the sheet's order; a fifth digit is refused.
        listOf("13900000000", "1234", "13800000000", "2222").zip(fields()) { value, field ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            // Settles after each value so the field has taken it before the next is written; zip
            // stops at the shorter list, so only four fields are filled.
            page.settle()
        }
        // Writing "12345" to the old-code field must leave "1234" in place, as the oldVerifyCode
        // check below shows.
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12345"))
        page.settle()
        page.click("获取验证码", first = true)
        page.settle { page.sent("SmsJsonRpcApi.SendSms").isNotEmpty() }
        val sms = page.sent("SmsJsonRpcApi.SendSms").single()["params"]!!.jsonObject
        assertEquals("13900000000", sms["phone"]!!.jsonPrimitive.content)
        // smsType "old" ties this button to the old number, which is the phone sent.
        assertEquals("old", sms["smsType"]!!.jsonPrimitive.content)
        // Once a code has been requested, the button's label becomes a countdown.
        page.settle { page.texts().any { it.startsWith("重新发送(") } }

        page.click("确定", first = true)
        // Confirming before agreeing only shows a toast; the single() below shows that press sent
        // no ChangePhone.
        assertEquals("请先同意协议", page.latestToast())
        page.click("阅读并同意", first = true)
        page.click("确定", first = true)
        page.settle { page.sent("MyJsonRpcApi.ChangePhone").isNotEmpty() }
        val change = page.sent("MyJsonRpcApi.ChangePhone").single()["params"]!!.jsonObject
        assertEquals("1234", change["oldVerifyCode"]!!.jsonPrimitive.content)
        assertEquals("13800000000", change["newPhone"]!!.jsonPrimitive.content)
        assertEquals("2222", change["newVerifyCode"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPreferenceChipTogglesAndTheConfirmMakesTheSelectedOnesTheTags() {
        // The member already holds 科幻 and the catalog offers it plus 悬疑, so picking 悬疑 should add
        // one tag.
        page.answers["UserJsonRpcApi.GetMemberProfile"] =
            """{"id":"m1","name":"Old","sex":"男生","introduction":"hi","likePreferencesList":[{"id":"p1","name":"科幻"}]}"""
        page.answers["ProductJsonRpcApi.FindLikePreferencesList"] = """[{"id":"p1","name":"科幻"},{"id":"p2","name":"悬疑"}]"""
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = EditMineDestination) {
                composable<EditMineDestination> { EditMineScreen(nav) }
            }
        }
        page.show(activity)
        // Waits for the existing tag as well as the button, so the pick is made against a loaded
        // profile.
        page.settle { "添加标签" in page.texts() && "科幻" in page.texts() }
        page.click("添加标签", first = true)
        page.settle { "添加内容偏好" in page.texts() }
        page.click("悬疑", first = true)
        page.click("确 认", first = true)
        // The sheet's title is gone once the confirm has closed it.
        page.settle { "添加内容偏好" !in page.texts() }
        // The page's tag row now holds the member's preference and the one picked.
        assertTrue("悬疑" in page.texts())
        assertTrue("科幻" in page.texts())
    }

    @Test
    fun theBatteryPagesHistoryLinkShowsTheServersRecordsAndItsTabsFilterThem() {
        page.answers["BatteryJsonRpcApi.FindMemberBatteryBalance"] = "120"
        page.answers["BatteryJsonRpcApi.FindBatteryPackList"] = """[{"id":"b1","title":"小电池","num":60,"price":6.0}]"""
        // Two entries, a 充值 of 30 and a 支出 of 5; hasNext false means there is no further page.
        page.answers["BatteryJsonRpcApi.FindMemberBatteryLog"] = """{"list":[
            {"id":"1","title":"首充奖励","note":"活动","flowType":"充值","num":30,"createTime":1700000000000},
            {"id":"2","title":"对话消耗","note":"聊天","flowType":"支出","num":5,"createTime":1700000100000}],"hasNext":false}"""
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = MyBatteryDestination) {
                composable<MyBatteryDestination> { MyBatteryScreen(nav) }
                composable<MyBatteryDetailsDestination> { MyBatteryDetailsScreen(nav) }
            }
        }
        page.show(activity)
        page.settle { "明细" in page.texts() && "小电池" in page.texts() }
        // The server's pack is drawn (BatteryListContent) under the bar.
        assertTrue("小电池" in page.texts())
        page.click("明细", first = true)
        page.settle { "首充奖励" in page.texts() }
        // Clicking 明细 pushed the details destination, and its route string holds the class name.
        assertTrue(nav.currentDestination!!.route!!.contains("MyBatteryDetailsDestination"))
        assertTrue("对话消耗" in page.texts())
        // Only an expense is signed.
        assertTrue("-5" in page.texts())
        assertTrue("30" in page.texts())

        // The 充值 tab keeps only entries with that flowType, so the expense row disappears.
        page.click("充值", first = true)
        assertTrue("首充奖励" in page.texts())
        assertFalse("对话消耗" in page.texts())
    }
}
