/*
 * Exercises HomeViewModel's chat against AppPage. The agent path answers with whatever status and
 * body a test last put in replies, each posted agent body is queued in page.posted for polling,
 * and JSON-RPC methods answer from answers. Most tests build a view model holding one page item,
 * then send, regenerate, roll back or ask for suggestions. They poll the request they caused and
 * settle until the typed-out reply or the flags reach the expected state. Other tests compose
 * InteroperateArea or PageBody in a real activity, supply the view model through
 * LocalHomeViewModel, and drive them with page.click and page.type.
 */
package com.dalmeren.phantombox.screens.home

import androidx.compose.foundation.ScrollState
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.home.DialogueContentUiState
import app.home.HomeRefreshLambda
import app.home.InterestPreference
import app.home.IntroduceUiState
import app.home.LocalHomeViewModel
import app.home.PageItem
import app.home.ui.ClickActionLambda
import app.home.ui.HomeActionFunction
import app.home.ui.InteroperateArea
import app.home.ui.PageBody
import app.home.ui.ScrollToPageAction
import app.repository.HomeRepository
import app.rpc.AgentApiClient
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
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
 * The chat with a character (J2) through HomeViewModel as the home screen drives it. The app's own
 * HTTP client is pointed at a local server that records each agent request and answers with the
 * reply a test sets.
 */
@RunWith(RobolectricTestRunner::class)
class HomeChatTest {
    private val page = AppPage().apply {
        // userId u1 is what the agent requests carry as commonParams.userId.
        prefs.putString("userId", "u1")
        // Default agent answer: one reply from Aria in session sess-1.
        replies["/api/v1/agent"] = 200 to reply("m9", "Hi (smiles)", "sess-1")
    }
    // Scrolling after each typed character needs a composition; the tests drop those requests.
    private val noScroll = ScrollToPageAction(CoroutineScope(Job().apply { cancel() }), ScrollState(0), 0)

    @After
    fun tearDown() = page.close()

    /**
     * Builds an agent success body. dialogueList holds the bubble to show, originalMsg repeats it
     * with its ids, and sessionID is the session the view model binds to the page. The arguments
     * are pasted in unescaped, so they must not contain quotes.
     */
    private fun reply(id: String, text: String, session: String) =
        """{"code":0,"message":"ok","data":{"dialogueList":[{"id":"$id","speaker":"Aria","text":"$text"}],""" +
            """"originalMsg":{"id":"$id","role":"assistant","content":"$text","name":"Aria","isRewrite":false,""" +
            """"workId":"w1","userId":"u1","sessionId":"$session","createTime":1,"isOpeningRemarks":false},"sessionID":"$session"}}"""

    /**
     * Creates a view model whose only page is work w1 of type role, with any given messages
     * already in its dialogue. modeId tone-1 and sessionId s-page are fixed for every test.
     */
    private fun viewModel(vararg dialogue: DialogueContentUiState): HomeViewModel {
        val vm = HomeViewModel(HomeRepository(AgentApiClient(page.client), page.prefs), page.prefs)
        val pageItem = PageItem(
            id = "w1", workType = "role", name = "Aria", backgroundColor = Color.Black, backgroundMusicUrl = "",
            fullAvatar = "", avatar = "", introduction = "", openingRemarks = "", lastMsgContent = "", authorName = "",
            type = "role", roles = emptyList(), like = 0, comment = 0, dialogueContentItems = dialogue.toList(),
            modeId = "tone-1", sessionId = "s-page", showIntroduce = false, showUpdate = false,
            openingRemarksVoiceUrl = "", characterToneId = ""
        )
        // Lets any work the view model starts on creation run first. With a condition that never
        // holds, settle just runs its five steps before the page list is replaced.
        page.settle(steps = 5) { false }
        // currentNum 0 makes pageItems[0] the page that every send, regenerate and suggestion
        // targets.
        vm.setUiState(vm.getUiState().copy(pageItems = listOf(pageItem), currentNum = 0))
        return vm
    }

    private fun messages(vm: HomeViewModel) = vm.getUiState().pageItems[0].dialogueContentItems

    @Test
    fun sentMessageReachesTheAgentAndTheReplyIsTypedOut() {
        val vm = viewModel()
        vm.setUserInput("hello")
        runBlocking { vm.sendMessage(noScroll) }
        // The user's bubble is on the page before any reply.
        assertEquals(DialogueContentUiState("1", "", "hello", "hello", false), messages(vm).first())

        // poll waits up to 5 seconds for the next posted body, and the !! fails the test if none
        // came.
        val request = page.posted.poll(5, TimeUnit.SECONDS)!!
        val common = request["commonParams"]!!.jsonObject
        val chat = request["chatModeParams"]!!.jsonObject
        assertEquals("首页", common["reason"]!!.jsonPrimitive.content)
        assertEquals("u1", common["userId"]!!.jsonPrimitive.content)
        // A page that has not yet chatted sends an empty sessionId, while the page's own s-page
        // goes out as systemModeId.
        assertEquals("", common["sessionId"]!!.jsonPrimitive.content)
        assertEquals("s-page", common["systemModeId"]!!.jsonPrimitive.content)
        assertEquals("chat", common["mode"]!!.jsonPrimitive.content)
        // chatType and workId come from the page item.
        assertEquals("role", chat["chatType"]!!.jsonPrimitive.content)
        assertEquals("w1", chat["workId"]!!.jsonPrimitive.content)
        assertEquals("hello", chat["messages"]!!.jsonArray.single().jsonObject["content"]!!.jsonPrimitive.content)

        // The reply is revealed one character per 50 ms, then the sending flag clears.
        page.settle { messages(vm).size == 2 }
        // Caught mid-typing: allContent already holds the whole reply, and content is a prefix of
        // it that grows one character per step.
        val draft = messages(vm)[1]
        assertTrue(draft.isLeft)
        assertEquals("Hi (smiles)", draft.allContent)
        assertTrue(draft.allContent.startsWith(draft.content))
        page.settle { !vm.getUiState().isRefreshing }
        assertEquals("Hi (smiles)", messages(vm)[1].content)
        assertEquals("Aria", messages(vm)[1].name)

        // The reply's session is bound to the page and sent with the next message.
        assertEquals("sess-1", vm.getCurrentParentId())
        // The next reply names sess-2. The request still sends sess-1, and the page keeps sess-1
        // after the reply.
        page.replies["/api/v1/agent"] = 200 to reply("m10", "Again", "sess-2")
        runBlocking { vm.sendMessage(noScroll) }
        assertEquals("sess-1", page.posted.poll(5, TimeUnit.SECONDS)!!["commonParams"]!!.jsonObject["sessionId"]!!.jsonPrimitive.content)
        // Four bubbles: two user messages, each followed by its reply.
        page.settle { !vm.getUiState().isRefreshing && messages(vm).size == 4 }
        assertEquals("sess-1", vm.getCurrentParentId())
    }

    @Test
    fun imageMessageSendsTheImageThenTheText() {
        val vm = viewModel()
        vm.setUserInput("look")
        // setSearchQuery holds the attached image URL. sendImageMessage puts it on the user's
        // bubble and sends it as the first part of the message.
        vm.setSearchQuery("https://img.example/a.jpg")
        runBlocking { vm.sendImageMessage(noScroll) }
        assertEquals("https://img.example/a.jpg", messages(vm).first().imageUrl)
        val parts = page.posted.poll(5, TimeUnit.SECONDS)!!["chatModeParams"]!!.jsonObject["messages"]!!
            .jsonArray.single().jsonObject["userInputMultiContent"]!!.jsonArray.map { it.jsonObject }
        // The image part comes before the text part.
        assertEquals(listOf("image_url", "text"), parts.map { it["type"]!!.jsonPrimitive.content })
        assertEquals("https://img.example/a.jpg", parts[0]["image"]!!.jsonObject["url"]!!.jsonPrimitive.content)
        assertEquals("look", parts[1]["text"]!!.jsonPrimitive.content)
        // Settles until the reply has been typed out before the test ends.
        page.settle { !vm.getUiState().isRefreshing && messages(vm).size == 2 }
    }

    @Test
    fun deletingTheAttachedImageSendsTheTextAlone() {
        // The corner icon on the input's thumbnail drops the image, so "发送" sends a text message.
        val vm = viewModel()
        // An image is attached first, so the click on 删除 below has a thumbnail to remove.
        vm.setSearchQuery("https://img.example/a.jpg")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalHomeViewModel provides vm) {
                // InteroperateArea is composed with reason 首页 and an empty trailing callback. The
                // view model reaches it both as an argument and through LocalHomeViewModel.
                InteroperateArea(vm, "首页", ScrollState(0), Modifier) {}
            }
        }
        page.show(activity)
        page.click("删除")
        page.type("hello")
        page.click("发送")
        page.settle { page.posted.isNotEmpty() }
        // The user's bubble carries the text alone, with no image.
        assertEquals(DialogueContentUiState("1", "", "hello", "hello", false), messages(vm).first())
        assertEquals("hello", page.posted.poll(5, TimeUnit.SECONDS)!!["chatModeParams"]!!.jsonObject["messages"]!!
            .jsonArray.single().jsonObject["content"]?.jsonPrimitive?.content)
        page.settle { !vm.getUiState().isRefreshing && messages(vm).size == 2 }
    }

    @Test
    fun refusedMessagesShowTheirToastAndAddNoReply() {
        // Each refusal text the server may send maps to its own toast.
        for ((serverText, toast) in listOf(
            "内容含违规内容" to "内容包含敏感信息，请修改后重试",
            "今日额度已用尽" to "权益额度已用尽",
        )) {
            // A fresh view model per case, so the message count below starts from this case alone.
            val vm = viewModel()
            // A 403 whose message field carries the server text. The view model picks the toast
            // from that text.
            page.replies["/api/v1/agent"] = 403 to """{"code":403,"message":"$serverText"}"""
            vm.setUserInput("hello")
            runBlocking { vm.sendMessage(noScroll) }
            page.posted.poll(5, TimeUnit.SECONDS)!!
            page.settle { page.latestToast() == toast }
            assertEquals(toast, page.latestToast())
            page.settle { !vm.getUiState().isRefreshing }
            assertFalse(vm.getUiState().isRefreshing)
            // Only the user's bubble remains: a refused message adds no reply.
            assertEquals(1, messages(vm).size)
        }
    }

    @Test
    fun regenerateReplacesTheLastReplyAndRollbackCutsAfterAMessage() {
        val a = DialogueContentUiState("a", "", "hi", "hi", false)
        val b = DialogueContentUiState("b", "Aria", "old", "old", true)
        val c = DialogueContentUiState("c", "", "more", "more", false)
        // a is the user, b the character's reply and c a later user message.
        val vm = viewModel(a, b, c)
        page.replies["/api/v1/agent"] = 200 to reply("r1", "New", "sess-1")
        // Regenerating b sends operationType regenerate with b as the single message.
        runBlocking { vm.regenerateChat("b", noScroll) }
        val request = page.posted.poll(5, TimeUnit.SECONDS)!!
        assertEquals("regenerate", request["toolModeParams"]!!.jsonObject["operationType"]!!.jsonPrimitive.content)
        assertEquals("b", request["chatModeParams"]!!.jsonObject["messages"]!!.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content)
        page.settle { !vm.getUiState().isRefreshing && messages(vm).last().content == "New" }
        // The last AI message and everything after it give way to the new reply.
        assertEquals(listOf("a", "r1"), messages(vm).map { it.id })

        // Rollback asks the agent to go back to a message, and the page keeps that message only.
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"success"}"""
        var rolledBack = false
        // Rollback is sent with the reply's session sess-1, the page's s-page and work w1, back to
        // message a. The callback runs once the agent answers success.
        vm.rollbackMessage("sess-1", "s-page", "w1", "a") { rolledBack = true }
        val rollback = page.posted.poll(5, TimeUnit.SECONDS)!!
        assertEquals("rollback", rollback["toolModeParams"]!!.jsonObject["operationType"]!!.jsonPrimitive.content)
        assertEquals("a", rollback["chatModeParams"]!!.jsonObject["messages"]!!.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content)
        page.settle { rolledBack }
        assertTrue(rolledBack)
        var dropped = ""
        // removeMessage keeps a and drops what follows it, handing the callback New, the content
        // of the removed r1 reply.
        vm.removeMessage("a") { dropped = it }
        assertEquals(listOf("a"), messages(vm).map { it.id })
        assertEquals("New", dropped)
    }

    @Test
    fun firstLoginSurveyComesFirstAndSavesEachStep() {
        page.prefs.putString("token", "t1")
        page.prefs.putLong("expireTime", 10_000_000L)
        page.answers["HomeJsonRpc.GetHomeWorkListV2"] =
            """{"lastScore":1.0,"lastWorkID":"w2","workList":[{"workId":"w2","name":"Bo","themeColor":"#112233"}]}"""
        page.answers["UserJsonRpcApi.SaveMemberBaseInfo"] = "true"
        val vm = viewModel()

        // On the first login the survey page goes in front of the feed, once.
        runBlocking { HomeRefreshLambda(vm)() }
        assertEquals(listOf("interest", "w2"), vm.getUiState().pageItems.map { it.id })
        // The first refresh writes isFirstLogin false, which is why the second refresh leaves the
        // survey page out.
        assertEquals(false, page.prefs.getBooleanOrNull("isFirstLogin"))
        runBlocking { HomeRefreshLambda(vm)() }
        assertEquals(listOf("w2"), vm.getUiState().pageItems.map { it.id })

        // The survey button (ClickActionLambda case 0) asks for an age range first; step 0 then
        // saves the age range and gender only and moves on to the interests.
        var saved = 0
        // ClickActionLambda case 0 is the survey button, and saved counts how often the survey
        // reports it has finished.
        val button = ClickActionLambda(vm, NativeToast, { saved++ }, 0)
        vm.setUserName("男生")
        // Clearing the recorded calls lets sent() below see only this step's save.
        page.calls.clear()
        button()
        assertEquals("请先选择年龄范围", page.latestToast())
        vm.setInterestAgeRange("18-24")
        button()
        page.settle { vm.getUiState().currentStep == 1 }
        // Step 0 saves and moves on but does not finish the survey, so the callback has not run.
        assertEquals(0, saved)
        val step0 = page.sent("UserJsonRpcApi.SaveMemberBaseInfo").first()["params"]!!.jsonObject
        assertEquals("18-24", step0["ageRange"]!!.jsonPrimitive.content)
        assertEquals("男生", step0["sex"]!!.jsonPrimitive.content)
        assertTrue(step0["likePreferencesList"]!!.jsonArray.isEmpty())

        // A chip is chosen or dropped by its id; a reload of the offered list keeps the choice.
        vm.toggleInterestPreference(InterestPreference("p1", "猫"))
        vm.toggleInterestPreference(InterestPreference("p2", "狗"))
        vm.toggleInterestPreference(InterestPreference("p1", "猫"))
        runBlocking { vm.loadPreferences() }
        // p1, toggled twice, is dropped and p2 stays, even across loadPreferences.
        assertEquals(listOf("p2"), vm.getUiState().interestPreferenceList.map { it.preferenceId })

        // Step 1 takes 3 to 10 interests, saves the chosen ones only, then ends the survey.
        page.calls.clear()
        // Only p2 is chosen, so step 1 refuses with the minimum toast and saves nothing.
        button()
        assertEquals("请选择至少3个兴趣", page.latestToast())
        vm.toggleInterestPreference(InterestPreference("p3", "鸟"))
        vm.toggleInterestPreference(InterestPreference("p4", "鱼"))
        // p2, p3 and p4 make three interests, enough for step 1 to save and finish.
        button()
        page.settle { saved == 1 }
        val step1 = page.sent("UserJsonRpcApi.SaveMemberBaseInfo").first()["params"]!!.jsonObject
        // The saved list holds the chosen p2, and the dropped p1 is absent.
        assertTrue(step1["likePreferencesList"]!!.toString().contains("p2"))
        assertFalse(step1["likePreferencesList"]!!.toString().contains("p1"))
        assertEquals(1, saved)
    }

    @Test
    fun inspirationFillsTheSuggestedRepliesOrLeavesThePlaceholders() {
        // The inspire button (HomeActionFunction kind 0) asks the agent in tool mode for replies;
        // on success the character picker closes and the reply box opens.
        val vm = viewModel()
        // The picker starts open so the test can see a successful answer close it.
        vm.setUiState(vm.getUiState().copy(isCharacterSelectorVisible = true))
        // The scope is already cancelled, so any scrolling it is asked to do never runs.
        val noScrollScope = CoroutineScope(Job().apply { cancel() })
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"ok","data":[{"speaker":"Aria","text":"Tell me more"},{"speaker":"Aria","text":"Why?"}]}"""
        HomeActionFunction(vm, noScrollScope, ScrollState(0), 0)()
        page.settle { page.posted.isNotEmpty() }
        // Suggestions are asked for in tool mode, not chat mode.
        assertEquals("tool", page.posted.poll(5, TimeUnit.SECONDS)!!["commonParams"]!!.jsonObject["mode"]!!.jsonPrimitive.content)
        page.settle { vm.getUiState().showVoice }
        assertEquals(listOf("Tell me more", "Why?"), vm.getUiState().replyInspirationList)
        assertFalse(vm.getUiState().isCharacterSelectorVisible)

        // An unreadable answer leaves the three placeholders and nothing else changes.
        val other = viewModel()
        other.setUiState(other.getUiState().copy(isCharacterSelectorVisible = true))
        // A 500 with a body that is not JSON gives the view model nothing to read.
        page.replies["/api/v1/agent"] = 500 to "busy"
        HomeActionFunction(other, noScrollScope, ScrollState(0), 0)()
        page.settle { page.posted.isNotEmpty() }
        page.posted.poll(5, TimeUnit.SECONDS)!!
        // Leaves time for any late state change to land before checking that none did.
        page.settle(steps = 20) { false }
        assertEquals(listOf("", "", ""), other.getUiState().replyInspirationList)
        assertTrue(other.getUiState().isCharacterSelectorVisible)
        assertFalse(other.getUiState().showVoice)
    }

    @Test
    fun theBulbShowsReplySuggestionsUnderTheBubbleAndATapFillsTheInput() {
        // The bulb on the character's latest bubble (ActionLambda2 case 0) fetches suggestions in
        // tool mode and opens them under the bubble (PageBodyComposable → recommend).
        page.answers["RightsJsonRpcApi.GetMemberRights"] = "5"
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"ok","data":[{"speaker":"Aria","text":"Tell me more"},{"speaker":"Aria","text":"Why?"}]}"""
        val vm = viewModel(DialogueContentUiState("m1", "Aria", "Hello there", "Hello there", true))
        vm.setUiState(vm.getUiState().copy(isEmptyState = false))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalHomeViewModel provides vm) {
                PageBody(rememberNavController(), vm.getUiState().pageItems[0], vm, true, ScrollState(0), 0.dp, {}, true)
            }
        }
        page.show(activity)
        page.settle { "Hello there" in page.texts() }
        // Suggestions are not drawn until the bulb is tapped.
        assertFalse("Why?" in page.texts())

        page.click("灯泡")
        page.settle { page.posted.isNotEmpty() }
        assertEquals("tool", page.posted.poll(5, TimeUnit.SECONDS)!!["commonParams"]!!.jsonObject["mode"]!!.jsonPrimitive.content)
        page.settle { "Why?" in page.texts() }
        // Both suggestions, the 换一批 button and the remaining count all appear under the bubble.
        assertTrue(listOf("Tell me more", "Why?", "换一批", "剩余5次").all { it in page.texts() })

        page.click("Why?")
        // Tapping a suggestion puts its text into the input field.
        assertEquals("Why?", vm.getUiState().textFieldValue.text)

        // Another batch asks the agent again and the new suggestions replace the old ones.
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"ok","data":[{"speaker":"Aria","text":"And then?"}]}"""
        page.click("换一批")
        page.settle { page.posted.isNotEmpty() }
        page.posted.poll(5, TimeUnit.SECONDS)!!
        page.settle { "And then?" in page.texts() }
        // The new batch replaces the old one rather than adding to it.
        assertFalse("Why?" in page.texts())
    }

    @Test
    fun anUnopenedWorkOpensWithItsIntroductionCard() {
        // An unopened work (showIntroduce) draws its introduction card above the opening bubble
        // (PageBodyContent); a tap hands that introduction to the view model (HomeActionLambda3 1).
        val vm = viewModel(DialogueContentUiState("m1", "Aria", "Hello there", "Hello there", true))
        // showIntroduce marks the work as unopened, and introduction is the card's body text.
        val unopened = vm.getUiState().pageItems[0].copy(showIntroduce = true, introduction = "A wandering bard")
        vm.setUiState(vm.getUiState().copy(pageItems = listOf(unopened)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalHomeViewModel provides vm) {
                PageBody(rememberNavController(), vm.getUiState().pageItems[0], vm, true, ScrollState(0), 0.dp, {}, true)
            }
        }
        page.show(activity)
        page.settle { "A wandering bard" in page.texts() }
        // The card's title is built from the work's name, and the opening bubble is still drawn
        // below the card.
        assertTrue(listOf("介绍：✨Aria✨", "Hello there").all { it in page.texts() })

        page.click("A wandering bard")
        // The tap hands the view model the card's title and body together.
        assertEquals(IntroduceUiState("介绍：✨Aria✨", "A wandering bard"), vm.getUiState().introduceUiState)
    }
}
