/*
 * Exercises the detail view model against a canned JSON-RPC server. Each test loads work w1, fires
 * one action object the way its screen would, then checks both the request sent and the state
 * afterwards. call reads the most recent request for a method, loaded primes the two answers a
 * detail load needs, and shown lets an action read the current state. The stored user id u1 is
 * what the owner-menu test compares the author against.
 */
package com.dalmeren.phantombox.screens.homeDetail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.homedetail.BlacklistConfirmAction
import app.homedetail.HomeDetailUiState
import app.homedetail.InterestScopeUpdate
import app.homedetail.StringCallback
import app.homedetail.ToggleAction
import app.homedetail.TopVisibilityAction
import app.repository.HomeDetailRepository
import app.rpc.HomeDetailApi
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The work detail page (J5) through HomeDetailViewModel and the action classes its screen builds.
 * The app's HTTP client goes to a local server that records each JSON-RPC call and answers from a
 * table of results by method.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDetailRulesTest {
    private val page = AppPage().apply { prefs.putString("userId", "u1") }

    @After
    fun tearDown() = page.close()

    /**
     * A real repository and API over page.client, so every request reaches the local server and is
     * recorded.
     */
    private fun viewModel(): HomeDetailViewModel = HomeDetailViewModel(HomeDetailRepository(HomeDetailApi(page.client), page.prefs))

    /** The state as the screen hands it to ToggleAction. */
    private fun shown(vm: HomeDetailViewModel) = object : State<HomeDetailUiState> {
        override val value get() = vm.stateFlow.value
    }

    /**
     * last() throws if the method was never sent, which fails the test with no request to inspect.
     */
    private fun call(method: String) = page.sent(method).last()

    private fun loaded(vm: HomeDetailViewModel, isTop: Boolean = false, following: Boolean = false, author: String = "a7") {
        page.answers["HomeJsonRpc.GetHomeWorkDetail"] = """{"workId":"w1","isTop":$isTop,"workType":"角色","name":"Aria",""" +
            """"authorId":"$author","authorName":"Ann","isFollowAuthor":$following,"authorFansCount":10,"modeId":"m1"}"""
        page.answers["HomeJsonRpc.GetChatModeList"] = """[{"id":"m1","name":"Story","desc":"slow","tag":"3"}]"""
        vm.loadDetailById("w1")
        page.settle { vm.stateFlow.value.roleName == "Aria" }
    }

    @Test
    fun openingTheDetailLoadsTheWorkAndItsChatModes() {
        val vm = viewModel()
        loaded(vm)
        val state = vm.stateFlow.value
        assertEquals("w1", (call("HomeJsonRpc.GetHomeWorkDetail")["params"] as JsonObject)["workId"]!!.jsonPrimitive.content)
        assertEquals("a7", state.authorId)
        assertEquals(10, state.fanCount)
        assertEquals(listOf("Story"), state.dialogModeList.map { it.name })
        // The title flow carries the work id, not the work name Aria.
        assertEquals("w1", vm.titleFlow.value)
    }

    @Test
    fun followingTheAuthorCountsAFanOnlyWhenTheServerAgrees() {
        val vm = viewModel()
        loaded(vm)
        page.answers["UserJsonRpcApi.FollowMember"] = "false"
        ToggleAction(vm, shown(vm), 2)()
        // The first settle waits for the request. The plain one then lets the false answer be
        // handled, since no state change exists to wait for.
        page.settle { page.sent("UserJsonRpcApi.FollowMember").isNotEmpty() }
        page.settle()
        assertFalse(vm.stateFlow.value.isFollowAuthor)
        assertEquals(10, vm.stateFlow.value.fanCount)

        page.answers["UserJsonRpcApi.FollowMember"] = "true"
        ToggleAction(vm, shown(vm), 2)()
        page.settle { vm.stateFlow.value.isFollowAuthor }
        // The fan count moves from the loaded 10 to 11 only after the server's true.
        assertEquals(11, vm.stateFlow.value.fanCount)
        assertEquals("a7", (call("UserJsonRpcApi.FollowMember")["params"] as JsonObject)["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun blockingTheAuthorSendsTheAuthorAndToastsOnSuccess() {
        val vm = viewModel()
        loaded(vm)
        page.answers["UserJsonRpcApi.BlackMember"] = "true"
        // A bare NavController on the application context. The test waits on the success toast,
        // not on any navigation.
        BlacklistConfirmAction(vm, CoroutineScope(Dispatchers.Main), NavController(RuntimeEnvironment.getApplication()))()
        page.settle { page.latestToast() == "拉黑成功" }
        assertEquals("拉黑成功", page.latestToast())
        assertEquals("a7", (call("UserJsonRpcApi.BlackMember")["params"] as JsonObject)["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun topAndPermissionGoToTheServerForThisWork() {
        val vm = viewModel()
        loaded(vm)
        page.answers["HomeJsonRpc.SetWorkTop"] = "true"
        // InterestScopeUpdate is itself the coroutine body. With true it sends SetWorkTop for w1,
        // and isSticky turns true once the server answers true.
        CoroutineScope(Dispatchers.Main).launch(block = InterestScopeUpdate(vm, "w1", true, TopVisibilityAction(vm, NavController(RuntimeEnvironment.getApplication()), 0)))
        page.settle { vm.stateFlow.value.isSticky }
        assertEquals("true", (call("HomeJsonRpc.SetWorkTop")["params"] as JsonObject)["isTop"]!!.jsonPrimitive.content)

        page.answers["HomeJsonRpc.UpdateCharacterPermission"] = "true"
        // The label and 2 go out together: the request carries isPublic 2 and id w1, and the
        // awaited toast contains the same label.
        vm.submitFeedback("不公开", 2)
        page.settle { page.latestToast() == "已设置为不公开" }
        val params = call("HomeJsonRpc.UpdateCharacterPermission")["params"] as JsonObject
        assertEquals("w1", params["id"]!!.jsonPrimitive.content)
        assertEquals("2", params["isPublic"]!!.jsonPrimitive.content)
    }

    @Test
    fun onlyTheAuthorGetsTheOwnerMenuAndATopWorkOffersUnpin() = kotlinx.coroutines.runBlocking {
        val vm = viewModel()
        val items = mutableStateOf(listOf("举报", "拉黑作者"))
        // Author a7 is not the stored user u1, so the menu keeps the two entries passed in.
        vm.loadMoreMenu(HomeDetailUiState(authorId = "a7"), "w1", items)
        assertEquals(listOf("举报", "拉黑作者"), items.value)

        // Author u1 matches the stored user, so the owner gets four entries. A sticky work puts
        // the unpin entry second.
        vm.loadMoreMenu(HomeDetailUiState(authorId = "u1", isSticky = true), "w1", items)
        assertEquals(listOf("编辑", "取消置顶", "权限设置", "删除"), items.value)
        // With "home" in place of the work id, the owner gets the permission entry alone and no
        // pin entry.
        vm.loadMoreMenu(HomeDetailUiState(authorId = "u1"), "home", items)
        assertEquals(listOf("权限设置"), items.value)
        assertTrue(items.value.none { it == "置顶" })
    }

    @Test
    fun mySettingsAreSavedForThisWorkAndTheDialogClosesOnlyWhenTheServerAgrees() {
        val vm = viewModel()
        loaded(vm)
        val dialog = mutableStateOf(true)
        page.answers["HomeJsonRpc.SaveMemberAndWorkRelatedInfo"] = "false"
        // Index 0 saves the name. A false answer leaves the dialog open and callName at its empty
        // start.
        StringCallback(CoroutineScope(Dispatchers.Main), vm, NativeToast, dialog, 0)("Kai")
        page.settle { page.sent("HomeJsonRpc.SaveMemberAndWorkRelatedInfo").isNotEmpty() }
        page.settle()
        assertTrue(dialog.value)
        assertEquals("", vm.stateFlow.value.callName)
        assertEquals("Kai", (call("HomeJsonRpc.SaveMemberAndWorkRelatedInfo")["params"] as JsonObject)["userSettingName"]!!.jsonPrimitive.content)

        page.answers["HomeJsonRpc.SaveMemberAndWorkRelatedInfo"] = "true"
        // Index 1 saves the gender. The true answer closes the dialog, copies the value into the
        // state and shows the success toast.
        StringCallback(CoroutineScope(Dispatchers.Main), vm, NativeToast, dialog, 1)("女")
        page.settle { !dialog.value }
        val params = call("HomeJsonRpc.SaveMemberAndWorkRelatedInfo")["params"] as JsonObject
        assertEquals("w1", params["workId"]!!.jsonPrimitive.content)
        assertEquals("女", params["userSettingSex"]!!.jsonPrimitive.content)
        assertEquals("女", vm.stateFlow.value.gender)
        assertEquals("修改成功", page.latestToast())
    }
}
