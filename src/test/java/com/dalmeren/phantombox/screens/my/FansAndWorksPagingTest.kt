/*
 * Tests fans paging, the follow button and the profile's works list against page.answers. Fans
 * tests build FansViewModel on an AttentionRepository whose RemoteApi and JsonRpcApi2 share
 * page.client, and drive it through FansViewModelTask, loadFans and followUser. The state's
 * currentPage and hasNext decide whether a later load sends a request at all. The works test loads
 * MyViewModel twice, once for the signed-in member and once for another member.
 */
package com.dalmeren.phantombox.screens.my

import app.repository.AttentionRepository
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import app.rpc.RemoteApi
import app.ui.my.FansViewModelTask
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The fans list (its paging through PageRefreshLambda, the follow button through FollowMemberAction) and the profile's
 * works (MyViewModel through LoadMoreLambda) against a local server.
 */
@RunWith(RobolectricTestRunner::class)
class FansAndWorksPagingTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    private fun fansViewModel() = page.client.let { FansViewModel(AttentionRepository(RemoteApi(it), JsonRpcApi2(it))) }

    /**
     * Builds a fans-list answer; for example fansPage("a", "b", hasNext = true) gives
     * {"list":[{"userId":"a"},{"userId":"b"}],"hasNext":true}.
     */
    private fun fansPage(vararg ids: String, hasNext: Boolean) =
        """{"list":[${ids.joinToString(",") { """{"userId":"$it"}""" }}],"hasNext":$hasNext}"""

    /**
     * Casts each entry to FansItem, so an entry of another type fails the test with a
     * ClassCastException.
     */
    private fun fanIds(vm: FansViewModel) = vm.state.value.fans.map { (it as FansItem).userId }

    @Test
    fun refreshReplacesLoadMoreAppendsAndTheLastPageStopsRequests() {
        val vm = fansViewModel()
        // The userId set here is the one the request carries.
        vm.uiState.value = vm.uiState.value.copy(userId = "m7")
        page.answers["MyJsonRpcApi.GetMyFansList"] = fansPage("a", "b", hasNext = true)
        // Task 2 is a refresh: it asks for skip 0 and clears isRefreshing when done.
        FansViewModelTask(2, vm).run()
        page.settle { !vm.state.value.isRefreshing }
        val first = page.calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject
        assertEquals("m7", first["userId"]!!.jsonPrimitive.content)
        assertEquals(0, first["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("a", "b"), fanIds(vm))

        page.answers["MyJsonRpcApi.GetMyFansList"] = fansPage("c", hasNext = false)
        // Task 1 loads more. skip goes by page, not by row count: page 2 asks for (2 − 1) × 10 =
        // 10 even though only two fans are held, and the new row is appended.
        FansViewModelTask(1, vm).run()
        page.settle { !vm.state.value.isLoadingMore }
        assertEquals(10, (page.calls.poll(1, TimeUnit.SECONDS)!!["params"] as JsonObject)["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("a", "b", "c"), fanIds(vm))
        assertEquals(2, vm.state.value.currentPage)

        // After the last page a load only clears the flags, without a request.
        vm.uiState.value = vm.uiState.value.copy(isLoadingMore = true)
        vm.loadFans(3)
        page.settle { !vm.state.value.isLoadingMore }
        assertNull(page.calls.poll(200, TimeUnit.MILLISECONDS))
        assertEquals(listOf("a", "b", "c"), fanIds(vm))
    }

    @Test
    fun aFollowTheServerAcceptsCallsBackAndReloadsTheFirstPage() {
        val vm = fansViewModel()
        // As after the screen's first refresh, so the reload is not cut off as past the last page.
        vm.uiState.value = vm.uiState.value.copy(currentPage = 1)
        var done = 0
        // No answer is set for CancelFollowMember, so the callback must not run and no reload may
        // follow.
        vm.followUser("u1", isCancel = true) { done++ }
        page.settle { page.calls.isNotEmpty() }
        assertEquals("UserJsonRpcApi.CancelFollowMember", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertNull(page.calls.poll(300, TimeUnit.MILLISECONDS))
        assertEquals(0, done)

        page.answers["UserJsonRpcApi.FollowMember"] = "true"
        page.answers["MyJsonRpcApi.GetMyFansList"] = fansPage("u1", hasNext = false)
        // An accepted follow runs the callback and then reloads page 1, which replaces the list
        // with [u1].
        vm.followUser("u1", isCancel = false) { done++ }
        page.settle { done > 0 && vm.state.value.fans.isNotEmpty() }
        assertEquals("UserJsonRpcApi.FollowMember", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals("MyJsonRpcApi.GetMyFansList", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals(1, done)
        assertEquals(listOf("u1"), fanIds(vm))
        assertFalse(vm.state.value.isRefreshing)
    }

    @Test
    fun aProfileLoadsTheMembersWorksWithTheDraftsEntryFirstOnlyOnTheirOwnPage() {
        // isSelf true marks the member's own page, which puts a draft entry with an empty workId
        // before the works.
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m7","name":"M","isSelf":true}"""
        page.answers["MyJsonRpcApi.GetMyWorks"] = """{"list":[{"workId":"w1"},{"workId":"w2"}],"total":2,"hasNext":false,"draftCount":3}"""
        val vm = MyViewModel(page.prefs, BoxRepository(page.prefs, JsonRpcApi2(page.client)))
        vm.load("m7")
        page.settle { vm.uiState.value.workInfoList.isNotEmpty() }
        assertEquals(listOf("", "w1", "w2"), vm.uiState.value.workInfoList.map { it.workId })
        assertEquals(3, vm.uiState.value.draftCount)
        assertFalse(vm.uiState.value.hasNext)
        // toList reads the queue without removing anything, and last picks the works request out
        // of the other recorded calls.
        val works = page.calls.toList().last { it["method"]!!.jsonPrimitive.content == "MyJsonRpcApi.GetMyWorks" }
        assertEquals("m7", (works["params"] as JsonObject)["id"]!!.jsonPrimitive.content)

        // Another member's page lists the works alone.
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m8","name":"N","isSelf":false}"""
        // The works answer is unchanged; the list is replaced rather than appended (2 entries, not
        // 4), and no draft entry is added for another member.
        vm.load("m8")
        page.settle { vm.uiState.value.workInfoList.size == 2 }
        assertEquals(listOf("w1", "w2"), vm.uiState.value.workInfoList.map { it.workId })
    }
}
