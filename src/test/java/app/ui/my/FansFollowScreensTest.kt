/*
 * Hosts each list screen at a string start route beside an AuthorDetailDestination. Requests are
 * read off AppPage's calls queue in the order they reached the local server. Each test first takes
 * the list request and checks its userId. It then presses a row's follow button and expects that
 * call, followed by a fresh list request. Finally it clicks a name and decodes memberId from the
 * pushed route. poll removes each request it returns, so every check sees the next request after
 * those already taken.
 */
package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.navigation.AuthorDetailDestination
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The fans and follow lists (J18) as the route table draws them, view models from Koin: each loads
 * the viewed member's list, shows its title and rows, a row's button follows or unfollows, and a
 * row's name opens that member's page.
 */
@RunWith(RobolectricTestRunner::class)
class FansFollowScreensTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    private lateinit var nav: NavHostController

    /**
     * AuthorDetailDestination is declared with an empty body only so that a row's name has a route
     * to open.
     */
    private fun show(screen: @androidx.compose.runtime.Composable (androidx.navigation.NavController) -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "page") {
                composable("page") { screen(nav) }
                composable<AuthorDetailDestination> {}
            }
        }
        page.show(activity)
    }

    private fun shows(text: String) = text in page.texts()

    @Test
    fun anotherMembersFansLoadAndAFollowIsSent() {
        // Fan1 comes with a follow status and Fan2 with none.
        page.answers["MyJsonRpcApi.GetMyFansList"] =
            """{"list":[{"userId":"f1","userName":"Fan1","followStatus":"已关注"},{"userId":"f2","userName":"Fan2"}],"hasNext":false}"""
        // false with "m9" lists another member's fans, so the title is "Ta的粉丝".
        show { FansScreen(it, false, "m9") }
        page.settle { shows("Fan2") }
        val list = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.GetMyFansList", list["method"]!!.jsonPrimitive.content)
        assertEquals("m9", (list["params"] as JsonObject)["userId"]!!.jsonPrimitive.content)
        assertTrue(shows("Ta的粉丝") && shows("Fan1") && shows("已关注"))

        page.answers["UserJsonRpcApi.FollowMember"] = "true"
        page.click("+ 关注")
        // The list request has already been polled, so two more entries mean the follow call and
        // the list request after it.
        page.settle { page.calls.size >= 2 }
        val follow = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("UserJsonRpcApi.FollowMember", follow["method"]!!.jsonPrimitive.content)
        // Once the server says true, the first page is asked for again.
        assertEquals("MyJsonRpcApi.GetMyFansList", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)

        page.click("Fan2")
        // toRoute decodes the typed destination back from the current back stack entry.
        assertEquals("f2", nav.currentBackStackEntry!!.toRoute<AuthorDetailDestination>().memberId)
    }

    @Test
    fun myFollowListLoadsAfterItsUserIsSetAndAMutualFollowCanBeCancelled() {
        page.answers["MyJsonRpcApi.GetMyFollowList"] =
            """{"list":[{"userId":"u1","userName":"Amy","followStatus":"已关注"},{"userId":"u2","userName":"Bob","followStatus":"互相关注"}],"hasNext":false}"""
        // With true, the title reads "我的关注" instead of the other-member form.
        show { FollowScreen(it, true, "m7") }
        page.settle { shows("Bob") }
        val list = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.GetMyFollowList", list["method"]!!.jsonPrimitive.content)
        assertEquals("m7", (list["params"] as JsonObject)["userId"]!!.jsonPrimitive.content)
        assertTrue(shows("我的关注") && shows("Amy") && shows("已关注"))

        page.answers["UserJsonRpcApi.CancelFollowMember"] = "true"
        page.calls.clear() // the laid-out list may have asked for its page again
        // Bob's "互相关注" button cancels the follow rather than adding one.
        page.click("互相关注")
        page.settle { page.calls.size >= 2 }
        val cancel = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("UserJsonRpcApi.CancelFollowMember", cancel["method"]!!.jsonPrimitive.content)
        assertEquals("MyJsonRpcApi.GetMyFollowList", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)

        page.click("Amy")
        assertEquals("u1", nav.currentBackStackEntry!!.toRoute<AuthorDetailDestination>().memberId)
    }
}
