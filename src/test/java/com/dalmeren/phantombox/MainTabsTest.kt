/*
 * Each test starts MainActivity through AppPage with member m1 signed in, clicks by visible text
 * or label, and waits with settle for the expected text. Preferences written before show() set the
 * starting state, such as the first-login flag or teen mode. "hello" is the member's introduction,
 * so it marks whether the my page is showing.
 */
package com.dalmeren.phantombox

import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The main screen as the app starts it (MainActivity, MainNavigation, the tabs over the bottom
 * bar): for a signed-in member each bar item shows its page and "+" opens the role creation; the home
 * tab's 查询 opens the search; in teen mode "我的" opens the settings.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private lateinit var page: AppPage

    @Before
    fun setUp() {
        page = AppPage()
        page.signIn("m1")
        // The introduction "hello" is what the tests use to tell that the my page is on screen.
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m1","name":"Ann","introduction":"hello","isSelf":true}"""
    }

    @After
    fun tearDown() = page.close()

    @Test
    fun theBarsItemsSwitchBetweenTheHomeAndMyPages() {
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Before any click, the start screen does not show the my page.
        assertFalse("hello" in page.texts())

        page.click("我的")
        page.settle { "hello" in page.texts() }
        assertTrue(page.texts().toString(), "Ann" in page.texts())

        page.click("首页")
        page.settle { "hello" !in page.texts() }
        assertFalse("hello" in page.texts())
    }

    @Test
    fun theHomeTabOpensOnTheFeedAndItsFirstWorksOpeningRemark() {
        // Written before show(), so the flag is in place when the activity starts.
        page.prefs.putBoolean("isFirstLogin", false)
        // A feed holding one work whose opening remark the test waits for.
        page.answers["HomeJsonRpc.GetHomeWorkListV2"] =
            """{"lastScore":1.0,"lastWorkID":"w2","workList":[{"workId":"w2","name":"Bo","openingRemarks":"The gate is open"}]}"""
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.settle { "The gate is open" in page.texts() }
        assertTrue(page.texts().toString(), "The gate is open" in page.texts())
        // Opening the feed sends no GetChat call.
        assertTrue(page.sent("ChatJsonRpcApi.GetChat").isEmpty())
    }

    @Test
    fun theHomeTabsSearchIconOpensTheHomeSearch() {
        page.answers["SearchJsonRpcApi.GetGuessKeywords"] = """{"count":1,"list":["龙"]}"""
        page.answers["SearchJsonRpcApi.GetHotSearchWorks"] = "[]"
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.click("查询")
        page.settle { "龙" in page.texts() }
        assertTrue(page.texts().toString(), "猜你想搜" in page.texts())
    }

    @Test
    fun inTeenModeMyOpensTheSettings() {
        // Teen mode is stored before the activity starts.
        page.prefs.putBoolean("is_teenager_mode", true)
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.click("我的")
        page.settle { "青少年模式" in page.texts() }
        assertTrue(page.texts().toString(), "青少年模式" in page.texts())
        // The settings open in place of the my page, whose introduction stays absent.
        assertFalse("hello" in page.texts())
    }

    @Test
    fun aMembersCentrePlusOpensRoleCreation() {
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // "Add" is the label by which the bar's "+" item is found.
        page.click("Add")
        page.settle { "创建角色" in page.texts() }
        assertTrue(page.texts().toString(), "角色名称" in page.texts())
    }
}
