/*
 * Drives the home screen in Robolectric against the canned answers of AppPage. Each test signs in,
 * stubs the JSON-RPC methods and agent replies it needs, opens the screen and waits with settle
 * for a text before asserting. What the screen sent is read back through sent, per JSON-RPC
 * method, and through posted, a queue of bodies sent to the agent. open hosts HomeScreen in a bare
 * NavHost, while the restart test starts MainActivity instead.
 */
package app.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.MainActivity
import com.dalmeren.phantombox.navigation.HomeDestination
import app.tracking.TrackManager
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The chat page of a work opened from elsewhere (HomeDestination(reason, id), as My, drafts and
 * search open it): the home screen loads that one work (HomeViewModelTask mode 1 → HomeLoadLambda),
 * not the feed, and a line typed in its input bar goes to the agent; a return to it is reported.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController

    @After
    fun tearDown() {
        // The activity that page last showed is finished before page closes, so no screen keeps
        // running into the next test.
        page.activity.finish()
        page.close()
    }

    private fun open(work: String) {
        page.signIn("u1")
        // GetChat answers with the work JSON that each test passes in.
        page.answers["ChatJsonRpcApi.GetChat"] = work
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // The start route is a work opened from drafts (reason 草稿箱, id w7), and the bar height
            // is the route's own default.
            NavHost(nav, startDestination = HomeDestination("草稿箱", "w7")) {
                composable<HomeDestination> {
                    val route = it.toRoute<HomeDestination>()
                    HomeScreen(nav, route.bottomNavigationBarHeight, false, route.reason, route.id)
                }
                // An empty route to leave to and come back from in the return test.
                composable("other") {}
            }
        }
        page.show(activity)
    }

    @Test
    fun theWorkOpensWithItsOpeningRemarkNotTheFeed() {
        open("""{"workId":"w7","name":"Mira","sessionId":"s7","openingRemarks":"Welcome, traveller"}""")
        // settle waits for the opening remark, since the work arrives through the asynchronous
        // GetChat call.
        page.settle { "Welcome, traveller" in page.texts() }
        assertTrue(page.texts().toString(), "Welcome, traveller" in page.texts())
        // single fails on zero or several calls, so GetChat went out exactly once, with workId w7.
        assertEquals("w7", page.sent("ChatJsonRpcApi.GetChat").single()["params"]!!.jsonObject["workId"]!!.jsonPrimitive.content)
        // No feed request was made at all.
        assertTrue(page.sent("HomeJsonRpc.GetHomeWorkListV2").isEmpty())
    }

    @Test
    fun aWorkWithHistoryShowsOnlyItsLastMessage() {
        open("""{"workId":"w7","name":"Mira","sessionId":"s7","openingRemarks":"Welcome, traveller","lastMsgContent":"See you at dawn","latestMsgContentId":"m3"}""")
        page.settle { "See you at dawn" in page.texts() }
        assertTrue(page.texts().toString(), "See you at dawn" in page.texts())
        // With lastMsgContent set, the opening remark is not shown beside the last message.
        assertFalse("Welcome, traveller" in page.texts())
    }

    @Test
    fun aLineTypedAndSentReachesTheAgentAndTheReplyShows() {
        // The agent endpoint answers 200 with one reply line whose ids match the opened work w7
        // and session s7.
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"ok","data":{"dialogueList":[{"id":"m9","speaker":"Mira","text":"Dawn it is"}],""" +
            """"originalMsg":{"id":"m9","role":"assistant","content":"Dawn it is","name":"Mira","isRewrite":false,""" +
            """"workId":"w7","userId":"u1","sessionId":"s7","createTime":1,"isOpeningRemarks":false},"sessionID":"s7"}}"""
        open("""{"workId":"w7","name":"Mira","sessionId":"s7","openingRemarks":"Welcome, traveller"}""")
        page.settle { "Welcome, traveller" in page.texts() }
        page.type("See you at dawn")
        page.click("发送")
        page.settle { "Dawn it is" in page.texts() }
        assertTrue(page.texts().toString(), "Dawn it is" in page.texts())
        // poll waits up to five seconds for the first body sent to the agent, and !! fails the
        // test if none came.
        val chat = page.posted.poll(5, TimeUnit.SECONDS)!!["chatModeParams"]!!.jsonObject
        assertEquals("w7", chat["workId"]!!.jsonPrimitive.content)
        // The typed line is the single message in the request.
        assertEquals("See you at dawn", chat["messages"]!!.jsonArray.single().jsonObject["content"]!!.jsonPrimitive.content)
    }

    @Test
    fun anOpenedWorkHasItsLikeBarAndALikeIsSentAndCounted() {
        // Opened from elsewhere there is no tab bar (bottomNavigationBarHeight 0), so the page draws its own like bar.
        page.answers["HomeJsonRpc.LikeWork"] = "true"
        open("""{"workId":"w7","name":"Mira","sessionId":"s7","openingRemarks":"Welcome, traveller","likeCount":4}""")
        page.settle { "4" in page.texts() }
        page.click("点赞数")
        // The click must take the count from 4 to 5.
        page.settle { "5" in page.texts() }
        assertEquals("w7", page.sent("HomeJsonRpc.LikeWork").single()["params"]!!.jsonObject["workId"]!!.jsonPrimitive.content)
        assertTrue(page.texts().toString(), "5" in page.texts())
    }

    @Test
    fun restartOnTheHomeTabAsksTheAgentAndLeavesOnlyTheOpeningRemark() {
        // The app as it starts (its root draws the confirm window), on the home tab's feed.
        page.signIn("u1")
        page.prefs.putBoolean("isFirstLogin", false)
        page.answers["HomeJsonRpc.GetHomeWorkListV2"] =
            """{"lastScore":1.0,"lastWorkID":"w2","workList":[{"workId":"w2","name":"Bo","sessionId":"s2","openingRemarks":"The gate is open"}]}"""
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"ok","data":{"dialogueList":[{"id":"m9","speaker":"Bo","text":"Dawn it is"}],""" +
            """"originalMsg":{"id":"m9","role":"assistant","content":"Dawn it is","name":"Bo","isRewrite":false,""" +
            """"workId":"w2","userId":"u1","sessionId":"s2","createTime":1,"isOpeningRemarks":false},"sessionID":"s2"}}"""
        // This test starts MainActivity itself, so the feed comes from GetHomeWorkListV2 and shows
        // work w2.
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.settle { "The gate is open" in page.texts() }
        page.type("See you at dawn")
        page.click("发送")
        page.settle { "Dawn it is" in page.texts() }
        // The chat request is taken off the queue here, so the poll after the restart reads the
        // restart body.
        page.posted.poll(5, TimeUnit.SECONDS)!!
        // The sent line has left the input bar.
        assertFalse(page.texts().toString(), "See you at dawn" in page.texts())

        // The tools' 重新开始 asks first; 确认 sends the restart and the chat goes back to its opening.
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"success"}"""
        page.click("展开")
        page.click("重新开始")
        page.settle { "确定从头开始开始吗？" in page.texts() }
        page.click("确认")
        // The reply disappearing shows that the restart was applied to the chat.
        page.settle { "Dawn it is" !in page.texts() }
        val restart = page.posted.poll(5, TimeUnit.SECONDS)!!
        // The restart goes to the agent as a tool request with operationType restart, still naming
        // the feed work w2.
        assertEquals("restart", restart["toolModeParams"]!!.jsonObject["operationType"]!!.jsonPrimitive.content)
        assertEquals("w2", restart["chatModeParams"]!!.jsonObject["workId"]!!.jsonPrimitive.content)
        assertFalse(page.texts().toString(), "Dawn it is" in page.texts())
        assertTrue(page.texts().toString(), "The gate is open" in page.texts())
    }

    @Test
    fun aReturnFlaggedByThePageLeftIsReportedOnce() {
        // pendingEvents lives on a global object shared by all tests, so it is emptied first and
        // the count starts from zero.
        TrackManager.pendingEvents.clear()
        open("""{"workId":"w7","workType":"role","name":"Mira","sessionId":"s7","openingRemarks":"Welcome, traveller"}""")
        page.settle { "Welcome, traveller" in page.texts() }
        nav.navigate("other")
        page.settle()
        // The page left flags the return on the way back, as the search page's back button does.
        nav.previousBackStackEntry!!.savedStateHandle["return_to_home"] = true
        // Popping back with the flag set is what makes the home screen report the return.
        nav.popBackStack()
        // Counts exposure events for w7 whose workType, role, comes from the work JSON opened
        // above.
        fun returns() = TrackManager.pendingEvents.toList().count { it.eventType == "track_exposure" && it.data["workID"] == "w7" && it.data["workType"] == "role" }
        page.settle { returns() == 1 }
        assertEquals(1, returns())
        // The reported reason is the route's reason, 草稿箱.
        assertEquals("草稿箱", TrackManager.pendingEvents.toList().last { it.data["workType"] == "role" }.data["reason"])
        // The flag is consumed: once the return is reported, it is no longer on the entry.
        assertFalse(nav.currentBackStackEntry!!.savedStateHandle.contains("return_to_home"))
    }
}
