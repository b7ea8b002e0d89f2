package app.ui.my

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.AccountSettingsDestination
import com.dalmeren.phantombox.navigation.EditMineDestination
import com.dalmeren.phantombox.navigation.MyBatteryDestination
import com.dalmeren.phantombox.navigation.MyBatteryDetailsDestination
import androidx.navigation.NavHostController
import org.junit.Assert.assertFalse
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pages of the profile as the route tables open them, with the app's Koin: the account page's
 * phone-change sheet (J23), the edit page's preference sheet (J19) and the battery page's history
 * (J28). The app's client goes to a local server that answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class AccountEditAndBatteryPagesTest {
    private lateinit var server: HttpServer
    private val calls = CopyOnWriteArrayList<JsonObject>()
    private val answers = mutableMapOf<String, String>()
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val bytes = """{"id":"x","jsonrpc":"2.0","result":${answers[call["method"]!!.jsonPrimitive.content] ?: "null"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        GlobalContext.get().get<TtsApiClient>().httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        NativeToast.initialize(activity)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    private fun settle(done: () -> Boolean = { false }) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The semantics of every window: the page and the bottom sheet's own window. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found.add(node)
            node.children.forEach(::walk)
        }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        roots.filterIsInstance<View>().flatMap(::views).filterIsInstance<ViewRootForTest>()
            .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the nearest clickable node that holds the text or description (itself or a parent). */
    private fun click(text: String) {
        val clickable = nodes().filter { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(text)
        }.firstNotNullOf { found ->
            var node: SemanticsNode? = found
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node
        }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun sent(method: String) = calls.filter { it["method"]!!.jsonPrimitive.content == method }

    @Test
    fun thePhoneRowOpensTheSheetWhoseFieldsCodeAndConfirmReachTheServer() {
        answers["SmsJsonRpcApi.SendSms"] = "true"
        answers["MyJsonRpcApi.ChangePhone"] = "\"OK\""
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = AccountSettingsDestination) {
                composable<AccountSettingsDestination> { AccountSettingsScreen(nav) }
            }
        }
        settle { "修改手机号" in texts() }
        click("修改手机号")
        settle { "请输入旧的手机号" in texts() }
        assertTrue("请输入新的手机号" in texts())

        // Old number, old code, new number, new code, in the sheet's order; a fifth digit is refused.
        listOf("13900000000", "1234", "13800000000", "2222").zip(fields()) { value, field ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            settle()
        }
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12345"))
        settle()
        click("获取验证码")
        settle { sent("SmsJsonRpcApi.SendSms").isNotEmpty() }
        val sms = sent("SmsJsonRpcApi.SendSms").single()["params"]!!.jsonObject
        assertEquals("13900000000", sms["phone"]!!.jsonPrimitive.content)
        assertEquals("old", sms["smsType"]!!.jsonPrimitive.content)
        settle { texts().any { it.startsWith("重新发送(") } }

        click("确定")
        assertEquals("请先同意协议", latestToast())
        click("阅读并同意")
        click("确定")
        settle { sent("MyJsonRpcApi.ChangePhone").isNotEmpty() }
        val change = sent("MyJsonRpcApi.ChangePhone").single()["params"]!!.jsonObject
        assertEquals("1234", change["oldVerifyCode"]!!.jsonPrimitive.content)
        assertEquals("13800000000", change["newPhone"]!!.jsonPrimitive.content)
        assertEquals("2222", change["newVerifyCode"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPreferenceChipTogglesAndTheConfirmMakesTheSelectedOnesTheTags() {
        answers["UserJsonRpcApi.GetMemberProfile"] =
            """{"id":"m1","name":"Old","sex":"男生","introduction":"hi","likePreferencesList":[{"id":"p1","name":"科幻"}]}"""
        answers["ProductJsonRpcApi.FindLikePreferencesList"] = """[{"id":"p1","name":"科幻"},{"id":"p2","name":"悬疑"}]"""
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = EditMineDestination) {
                composable<EditMineDestination> { EditMineScreen(nav) }
            }
        }
        settle { "添加标签" in texts() && "科幻" in texts() }
        click("添加标签")
        settle { "添加内容偏好" in texts() }
        click("悬疑")
        click("确 认")
        settle { "添加内容偏好" !in texts() }
        // The page's tag row now holds the member's preference and the one picked.
        assertTrue("悬疑" in texts())
        assertTrue("科幻" in texts())
    }

    @Test
    fun theBatteryPagesHistoryLinkShowsTheServersRecordsAndItsTabsFilterThem() {
        answers["BatteryJsonRpcApi.FindMemberBatteryBalance"] = "120"
        answers["BatteryJsonRpcApi.FindBatteryPackList"] = """[{"id":"b1","title":"小电池","num":60,"price":6.0}]"""
        answers["BatteryJsonRpcApi.FindMemberBatteryLog"] = """{"list":[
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
        settle { "明细" in texts() }
        click("明细")
        settle { "首充奖励" in texts() }
        assertTrue(nav.currentDestination!!.route!!.contains("MyBatteryDetailsDestination"))
        assertTrue("对话消耗" in texts())
        // Only an expense is signed.
        assertTrue("-5" in texts())
        assertTrue("30" in texts())

        click("充值")
        assertTrue("首充奖励" in texts())
        assertFalse("对话消耗" in texts())
    }
}
