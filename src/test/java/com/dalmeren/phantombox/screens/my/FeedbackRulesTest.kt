/*
 * Tests the feedback form and its history. FeedbackViewModel is driven through DispatchTask(vm,
 * 6), which the test uses to submit, plus onFeedbackTextChanged, addAsWorkImages and handleIntent.
 * The toasts and the recorded SaveFeedback params show each outcome. FeedbackHistoryViewModel
 * loads its first page on its own, and loadNextPage fetches the next page while hasNext is true.
 */
package com.dalmeren.phantombox.screens.my

import app.image.DispatchTask
import androidx.compose.runtime.mutableStateOf
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * Feedback (J26) through its view models: the text limit, submitting (asks for text, sends it, clears
 * only on the server's true) and the paged history. The app's client goes to a local server.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackRulesTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    private fun repository() = BoxRepository(page.prefs, JsonRpcApi2(page.client))

    @Test
    fun feedbackNeedsTextKeepsToThreeHundredAndClearsOnlyWhenSaved() {
        val vm = FeedbackViewModel(repository())
        // With no text the submit only shows a toast; the 200 ms poll checks that no request was
        // sent.
        DispatchTask(vm, 6)()
        assertEquals("请输入用户反馈内容", page.latestToast())
        assertNull(page.calls.poll(200, TimeUnit.MILLISECONDS))

        // The field state is updated together with uiState.content, and only when the text fits.
        val field = mutableStateOf("")
        vm.onFeedbackTextChanged("卡顿", field)
        // A 301-character text is refused outright; both the field and the content keep 卡顿.
        vm.onFeedbackTextChanged("x".repeat(301), field)
        assertEquals("卡顿", field.value)
        assertEquals("卡顿", vm.uiState.value.content)

        // The picture section hands on each uploaded URL; it goes with the feedback.
        vm.addAsWorkImages("shot.png")
        // A false answer shows the failure toast and keeps the content for another try.
        page.answers["OperationsJsonRpcApi.SaveFeedback"] = "false"
        DispatchTask(vm, 6)()
        page.settle { page.latestToast() == "提交用户反馈失败" }
        val saved = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("卡顿", (saved["params"] as JsonObject)["content"]!!.jsonPrimitive.content)
        assertEquals("shot.png", ((saved["params"] as JsonObject)["imgList"] as JsonArray)[0].jsonPrimitive.content)
        assertEquals("卡顿", vm.uiState.value.content)
        // Only a true answer clears the content and shows the success toast.
        page.answers["OperationsJsonRpcApi.SaveFeedback"] = "true"
        DispatchTask(vm, 6)()
        page.settle { vm.uiState.value.content.isEmpty() }
        assertEquals("提交用户反馈成功", page.latestToast())

        // The picture viewer's "deleteUrl" removes that picture; the cleared value removes nothing.
        vm.mutableUiState.value = vm.uiState.value.copy(imageList = listOf("a.png", "b.png"))
        // An empty URL matches no picture, so the list stays as it was until "a.png" is removed.
        vm.handleIntent(FeedbackIntent.OnReturnWithDeleteUrl(""))
        vm.handleIntent(FeedbackIntent.OnReturnWithDeleteUrl("a.png"))
        assertEquals(listOf("b.png"), vm.uiState.value.imageList)
    }

    @Test
    fun historyPagesByTenUntilTheServerSaysNoMore() {
        // The answer is set before the view model is built, because its construction loads the
        // first page with no explicit call.
        page.answers["OperationsJsonRpcApi.FindFeedbackByPage"] =
            """{"list":[{"id":"1","content":"a","feedbackTime":1000,"answer":"ok","answerTime":2000}],"hasNext":true}"""
        val vm = FeedbackHistoryViewModel(repository())
        page.settle { vm.uiState.value.feedbackHistoryList.isNotEmpty() }
        val first = page.calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject
        assertEquals(0, first["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(10, first["take"]!!.jsonPrimitive.content.toInt())
        val entry = vm.uiState.value.feedbackHistoryList.single()
        // Only the shape MM/dd HH:mm:ss is checked, since the time shown depends on the local time
        // zone.
        assertTrue(entry.feedbackTimeString.matches(Regex("""\d\d/\d\d \d\d:\d\d:\d\d""")))
        assertTrue(entry.answerTimeString.isNotEmpty())
        assertTrue(vm.uiState.value.hasNext)

        page.answers["OperationsJsonRpcApi.FindFeedbackByPage"] = """{"list":[{"id":"2","content":"b","feedbackTime":3000}],"hasNext":false}"""
        // loadNextPage is a suspend call, so its request has finished when runBlocking returns; no
        // settle is needed. skip is 10 after one page although only one entry was loaded.
        runBlocking { vm.loadNextPage() }
        assertEquals(10, (page.calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject)["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("1", "2"), vm.uiState.value.feedbackHistoryList.map { it.id })
        // An entry with no answerTime gets an empty answer time string.
        assertEquals("", vm.uiState.value.feedbackHistoryList[1].answerTimeString)
        assertFalse(vm.uiState.value.hasNext)

        // hasNext is false, so no request may follow.
        runBlocking { vm.loadNextPage() }
        assertNull(page.calls.poll(200, TimeUnit.MILLISECONDS))
    }
}
