/*
 * Opens HomeDetailScreen on a detail route pushed over a plain home route and checks two flows
 * against the AppPage server's replies for each method. Each test signs a user in, seeds the
 * replies and calls openDetail with a source string. The signed-in id matches the reply's authorId
 * only in the delete test. Results are read back from the requests the server recorded and from
 * the latest toast; for deletion they are also read from the saved state of the entry left on top
 * after the pop.
 */
package app.homedetail

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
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
 * The work detail page (HomeDetailScreen with the view model from the app's Koin modules): its
 * sections come through RoleModuleContent, and picking a chat mode saves it for this work.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDetailPageTest {
    private val page = AppPage()
    /**
     * Set inside setContent; openDetail navigates with it right after the activity is shown.
     */
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    @Test
    fun theChatModeTabSavesThePickedModeForThisWork() {
        page.signIn("u1")
        // authorId a7 differs from the signed-in u1, and modeId m1 names the work's current mode.
        page.answers["HomeJsonRpc.GetHomeWorkDetail"] = """{"workId":"w1","workType":"角色","name":"Aria",""" +
            """"description":"A quiet archivist","authorId":"a7","authorName":"Ann","modeId":"m1"}"""
        // There are two modes, and the screen shows each one as name：desc, so m2 appears as
        // Fast：quick.
        page.answers["HomeJsonRpc.GetChatModeList"] = """[{"id":"m1","name":"Story","desc":"slow","tag":"3"},""" +
            """{"id":"m2","name":"Fast","desc":"quick","tag":"1"}]"""
        page.answers["HomeJsonRpc.SaveMemberAndWorkRelatedInfo"] = "true"
        openDetail("home")
        page.settle { "A quiet archivist" in page.texts() }
        assertTrue("A quiet archivist" in page.texts())

        page.click("对话模式")
        page.settle { "Fast：quick" in page.texts() }
        page.click("Fast：quick")
        // The check mark in front of the entry is awaited as the sign that the pick took effect.
        page.settle { "✓ Fast：quick" in page.texts() }
        // single() also shows that one pick sends exactly one save request.
        val params = page.sent("HomeJsonRpc.SaveMemberAndWorkRelatedInfo").single()["params"]!!.jsonObject
        assertEquals("w1", params["workId"]!!.jsonPrimitive.content)
        assertEquals("m2", params["modeId"]!!.jsonPrimitive.content)
        assertEquals("修改成功", page.latestToast())
    }

    /** 删除 in the author's menu, confirmed: the work is deleted and the page below gets its id ("deleteWorkIdDetail"). */
    @Test
    fun deletingTheWorkHandsItsIdToThePageBelow() {
        // Signed in as a7, the same id as the reply's authorId, so the user is the work's author.
        page.signIn("a7")
        page.answers["HomeJsonRpc.GetHomeWorkDetail"] = """{"workId":"w1","workType":"角色","name":"Aria","authorId":"a7"}"""
        page.answers["MyJsonRpcApi.DeleteMyWorks"] = "true"
        openDetail("my")
        page.settle { "Aria" in page.texts() }
        page.click("更多功能")
        page.settle { "删除" in page.texts() }
        page.click("删除")
        page.click("确认删除")
        // The detail entry is popped back to home, the only other route in this graph.
        page.settle { nav.currentDestination?.route == "home" }

        assertEquals("w1", page.sent("MyJsonRpcApi.DeleteMyWorks").single()["params"]!!.jsonObject["workId"]!!.jsonPrimitive.content)
        // The id is read from the entry now on top, home, where the detail screen stored it before
        // leaving.
        assertEquals("w1", nav.currentBackStackEntry!!.savedStateHandle.get<String>("deleteWorkIdDetail"))
    }

    private fun openDetail(source: String) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("home") }
                // Work id w1 and type 角色 match the detail reply, and source is the string the
                // caller passed.
                composable("detail") { HomeDetailScreen(nav, source, "w1", "角色", "", "") }
            }
        }
        page.show(activity)
        // Navigating after show puts home under detail on the back stack, so popping the detail
        // page has somewhere to land.
        nav.navigate("detail")
    }
}
