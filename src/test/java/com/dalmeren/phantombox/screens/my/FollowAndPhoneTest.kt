/*
 * Tests the follow list and the phone-change code. FollowViewModel is driven with loadPage,
 * onAction(Refresh) and follow; its requests and state show how pages are sent, appended or
 * replaced, and when a follow succeeds. AccountSettingsViewModel.sendCode is checked for refusing
 * an empty number and for starting only the countdown of the side it was given.
 */
package com.dalmeren.phantombox.screens.my

import app.repository.AttentionRepository
import app.repository.BoxRepository
import app.repository.RoleCreationService
import app.rpc.ArticleFetcher
import app.rpc.JsonRpcApi2
import app.rpc.RemoteApi
import app.ui.my.FollowAction
import com.dalmeren.phantombox.testing.AppPage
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The follow list (J18) and the phone-change code (J23) through their view models; the app's
 * client goes to a local server that records each call and answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class FollowAndPhoneTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun theFollowListIsTheViewedMembersAndAFollowCallsBackOnlyOnTrue() {
        val service = page.client
        // RemoteApi and JsonRpcApi2 share one client, so every request reaches the local answers.
        val vm = FollowViewModel(AttentionRepository(RemoteApi(service), JsonRpcApi2(service)))
        page.answers["MyJsonRpcApi.GetMyFollowList"] =
            """{"list":[{"userId":"u1","userName":"A"},{"userId":"u2","userName":"B"}],"hasNext":true}"""
        // userId and isRefreshing are set by hand, as the screen would set them before loading.
        vm.mutableState.value = vm.mutableState.value.copy(userId = "m7", isRefreshing = true)
        // Page 2 asks for (2 − 1) × 10 = 10 as skip, and the load clears isRefreshing.
        vm.loadPage(2)
        page.settle { vm.state.value.follow.isNotEmpty() }
        val list = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.GetMyFollowList", list["method"]!!.jsonPrimitive.content)
        val params = list["params"] as JsonObject
        assertEquals("m7", params["userId"]!!.jsonPrimitive.content)
        assertEquals(10, params["skip"]!!.jsonPrimitive.content.toInt())
        assertEquals(listOf("u1", "u2"), vm.state.value.follow.map { (it as FollowItem).userId })
        assertTrue(vm.state.value.hasMore)
        assertFalse(vm.state.value.isRefreshing)
        // A later page is appended to the list; a refresh (page 1) replaces it.
        page.answers["MyJsonRpcApi.GetMyFollowList"] = """{"list":[{"userId":"u3","userName":"C"}],"hasNext":false}"""
        vm.loadPage(3)
        page.settle { vm.state.value.follow.size == 3 }
        assertEquals(listOf("u1", "u2", "u3"), vm.state.value.follow.map { (it as FollowItem).userId })
        // A refresh loads page 1 and replaces the list. The answer is still the u3 page, so the
        // list becomes [u3].
        vm.onAction(FollowAction.Refresh)
        page.settle { vm.state.value.follow.size == 1 }
        assertEquals(listOf("u3"), vm.state.value.follow.map { (it as FollowItem).userId })
        // Clears the list requests so the polls below see only follow calls.
        page.calls.clear()

        // Unfollowing sends the cancel method; the callback waits for the server's true.
        var followed = 0
        // No answer is set for CancelFollowMember, so the callback must not run.
        vm.follow("u1", isCancel = true) { followed++ }
        page.settle { page.calls.isNotEmpty() }
        assertEquals("UserJsonRpcApi.CancelFollowMember", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals(0, followed)
        page.answers["UserJsonRpcApi.FollowMember"] = "true"
        vm.follow("u1", isCancel = false) { followed++ }
        page.settle { followed > 0 }
        assertEquals("UserJsonRpcApi.FollowMember", page.calls.poll(1, TimeUnit.SECONDS)!!["method"]!!.jsonPrimitive.content)
        assertEquals(1, followed)
    }

    @Test
    fun aPhoneCodeNeedsANumberAndStartsTheCountdownOfItsSide() {
        val service = page.client
        // The view model also takes a RoleCreationService over the same client.
        val vm = AccountSettingsViewModel(BoxRepository(page.prefs, JsonRpcApi2(service)), RoleCreationService(ArticleFetcher(service)))
        vm.sendCode("", "old")
        // Waits for the toast to appear before checking it; the poll then checks that no request
        // was sent.
        page.settle { ShadowToast.getLatestToast() != null }
        assertEquals("请输入手机号", page.latestToast())
        assertNull(page.calls.poll(200, TimeUnit.MILLISECONDS))

        page.answers["SmsJsonRpcApi.SendSms"] = "true"
        // The "old" side starts only oldSecondTimes; newSecondTimes stays 0.
        vm.sendCode("13900000000", "old")
        page.settle { vm.uiState.value.oldSecondTimes > 0 }
        val sms = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("SmsJsonRpcApi.SendSms", sms["method"]!!.jsonPrimitive.content)
        assertEquals("13900000000", (sms["params"] as JsonObject)["phone"]!!.jsonPrimitive.content)
        assertEquals("发送验证码成功", page.latestToast())
        assertTrue(vm.uiState.value.oldSecondTimes in 1..60)
        assertEquals(0, vm.uiState.value.newSecondTimes)
    }
}
