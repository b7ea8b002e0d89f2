/*
 * Tests the blacklist, drafts and delete-account view models by reading the requests they send.
 * Each test builds a view model on a BoxRepository over page.client, puts an answer in
 * page.answers for each method before the call that should get it, and triggers the view model. It
 * then waits with page.settle until the state changes and takes the recorded requests with
 * nextCall to check method names and params. The tests rely on requests coming out of page.calls
 * in the order they were sent.
 */
package com.dalmeren.phantombox.screens.my

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import app.repository.BoxRepository
import app.ui.my.ClickActionLambda
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.model.BlackUserInfo
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.DraftsDestination
import com.dalmeren.phantombox.testing.AppPage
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
import java.util.concurrent.TimeUnit

/**
 * The blacklist (J25), the drafts (J17) and the delete-account code (J23) through their view models; the app's client goes to a
 * local server that records each call and answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class BlackListDraftsAndDeleteAccountTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own page,
     * answers and call queue; tearDown closes it.
     */
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    /**
     * Each call builds a new repository, but all of them share page.prefs and page.client, so a
     * value put in prefs before a view model is built is visible to it.
     */
    private fun repository() = BoxRepository(page.prefs, JsonRpcApi2(page.client))

    /**
     * Waits up to one second for the next recorded request, and the !! fails the test if none
     * came, so a missing request fails quickly instead of hanging.
     */
    private fun nextCall() = page.calls.poll(1, TimeUnit.SECONDS)!!

    /** A parameter as sent; a zero skip may be left out as the default. */
    private fun JsonObject.param(name: String) = (this["params"] as JsonObject)[name]?.jsonPrimitive?.content ?: if (name == "skip") "0" else null

    @Test
    fun theBlacklistPagesOnFromItsRowsAndUnblocksOnlyOnTrue() {
        val vm = BlackListViewModel(repository())
        // Row b1 carries blackedId m1, which is the id the unblock sends later; row b2 has none.
        page.answers["UserJsonRpcApi.FindBlackListByPage"] =
            """{"list":[{"id":"b1","blackedId":"m1","blackedName":"A"},{"id":"b2","blackedName":"B"}],"hasNext":true}"""
        vm.loadBlackList()
        page.settle { vm.uiState.value.blackUserList.size == 2 }
        // param maps a missing skip to "0", so this passes whether the first page sends skip 0 or
        // leaves it out.
        assertEquals("0", nextCall().param("skip"))

        page.answers["UserJsonRpcApi.FindBlackListByPage"] = """{"list":[{"id":"b3","blackedName":"C"}],"hasNext":false}"""
        vm.loadMore()
        page.settle { vm.uiState.value.blackUserList.size == 3 }
        // skip follows the number of rows already held: two rows loaded, so the next request asks
        // from "2".
        assertEquals("2", nextCall().param("skip"))
        assertFalse(vm.uiState.value.hasNext)
        // hasNext is now false, so this loadMore must send nothing; the 200 ms poll below checks
        // that no request arrived.
        vm.loadMore()
        page.settle()
        assertEquals(null, page.calls.poll(200, TimeUnit.MILLISECONDS))

        // A refused unblock keeps the row; an accepted one removes it.
        val first = vm.uiState.value.blackUserList.first()
        vm.unblock(first)
        page.settle { page.calls.isNotEmpty() }
        // The unblock sends the row's blackedId (m1), not its row id (b1).
        assertEquals("m1", nextCall().param("id"))
        assertEquals(3, vm.uiState.value.blackUserList.size)
        page.answers["UserJsonRpcApi.CancelBlackMember"] = "true"
        vm.unblock(first)
        page.settle { vm.uiState.value.blackUserList.size == 2 }
        // Only b1 goes, and b2 and b3 keep their order.
        assertEquals(listOf("b2", "b3"), vm.uiState.value.blackUserList.map(BlackUserInfo::id))
    }

    @Test
    fun draftsLoadFromTheFirstPageAndADeleteLeavesWhenTheServerAgrees() {
        val vm = DraftsViewModel(repository())
        page.answers["MyJsonRpcApi.GetDraftPage"] =
            """{"list":[{"workId":"w1","workType":"角色"},{"workId":"w2"}],"total":2,"hasNext":false}"""
        // The page is pushed to 3 before load() to show that a load always restarts from the first
        // page (skip 0 below).
        vm.mutableState.value = vm.mutableState.value.copy(currentPage = 3)
        vm.load()
        page.settle { vm.state.value.workInfoList.size == 2 }
        val draftPage = nextCall()
        assertEquals("MyJsonRpcApi.GetDraftPage", draftPage["method"]!!.jsonPrimitive.content)
        assertEquals("0", draftPage.param("skip"))
        assertEquals(listOf("w1", "w2"), vm.state.value.workInfoList.map(WorkInfo::workId))
        // workNumber comes from the answer's total (2), not from counting rows.
        assertEquals(2, vm.state.value.workNumber)

        page.answers["MyJsonRpcApi.DeleteMyWorks"] = "true"
        var emptied = 0
        // Index 1 is w2, so w2's id is sent; w1 remains, so the emptied callback must not run yet.
        vm.applyWorkChange(false, 1, "delete") { emptied++ }
        page.settle { vm.state.value.workInfoList.size == 1 }
        val delete = nextCall()
        assertEquals("MyJsonRpcApi.DeleteMyWorks", delete["method"]!!.jsonPrimitive.content)
        assertEquals("w2", delete.param("workId"))
        assertEquals(0, emptied)
        // After the first delete the list is [w1], so index 0 is now w1. Removing the last draft
        // is what runs the callback, exactly once.
        vm.applyWorkChange(false, 0, "delete") { emptied++ }
        page.settle { emptied > 0 }
        assertEquals(1, emptied)
    }

    @Test
    fun tappingTheFirstDraftOpensItsRoleForEditing() {
        val vm = DraftsViewModel(repository())
        page.answers["MyJsonRpcApi.GetDraftPage"] = """{"list":[{"workId":"w1","workType":"角色"},{"workId":"w2"}],"total":2,"hasNext":false}"""
        vm.load()
        page.settle { vm.state.value.workInfoList.size == 2 }
        // A hand-built NavHostController with a two-destination graph lets ClickActionLambda
        // navigate without a composition.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = DraftsDestination) {
                composable<DraftsDestination> {}
                composable<CreateRoleDestination> {}
            }
        }
        // The drafts grid's item 0 (DraftGridItem) runs this on a tap.
        ClickActionLambda(0, 0, nav, mutableStateOf(vm.state.value))()
        assertTrue(nav.currentDestination!!.route!!.contains("CreateRoleDestination"))
        // toRoute decodes the route's arguments: the first draft (w1, work type 角色) opens in edit
        // mode.
        assertEquals(CreateRoleDestination("Create-Role-Edit", "w1", "edit"), nav.currentBackStackEntry!!.toRoute<CreateRoleDestination>())
    }

    @Test
    fun theDeleteAccountCodeGoesToTheStoredMembersPhoneAndTheButtonWaitsForTheWholeCode() {
        // The stored userId is the member whose info is fetched for the phone number, so it has to
        // be in prefs before the view model is built.
        page.prefs.putString("userId", "m9")
        val vm = DeleteAccountPassViewModel(page.prefs, repository())
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m9","phone":"13900000000"}"""
        page.answers["MyJsonRpcApi.SendDeleteAccountSms"] = "true"
        // Two requests in order: GetMemberInfo for m9, then SendDeleteAccountSms; the countdown
        // starts only after the SMS call succeeds.
        vm.sendVerificationCode()
        page.settle { vm.uiState.value.secondTimes > 0 }
        val member = nextCall()
        assertEquals("UserJsonRpcApi.GetMemberInfo", member["method"]!!.jsonPrimitive.content)
        assertEquals("m9", member.param("id"))
        assertEquals("MyJsonRpcApi.SendDeleteAccountSms", nextCall()["method"]!!.jsonPrimitive.content)
        assertEquals("13900000000", vm.uiState.value.userInfo.phone)
        // A range rather than 60 exactly, since the countdown may already have ticked while settle
        // waited.
        assertTrue(vm.uiState.value.secondTimes in 1..60)

        // A 3-digit code leaves the button disabled; 4 digits enable it and store the code.
        vm.onIntent("123")
        assertFalse(vm.uiState.value.enabledBtn)
        vm.onIntent("1234")
        assertTrue(vm.uiState.value.enabledBtn)
        assertEquals("1234", vm.uiState.value.verifyCode)
    }
}
