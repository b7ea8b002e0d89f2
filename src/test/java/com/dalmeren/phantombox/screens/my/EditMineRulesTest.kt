/*
 * Walks the edit-profile view model from load to save in one test. loadUserInfo makes two
 * requests, one for the profile and one for the preference list. Field edits, GenderSelectAction,
 * InterestFilterAction and removeTag then change the same state. handleEvent(Save) sends
 * SaveMemberBaseInfo, whose params carry every earlier edit.
 */
package com.dalmeren.phantombox.screens.my

import androidx.compose.runtime.mutableStateOf
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import app.ui.my.EditMineEvent
import app.ui.my.GenderSelectAction
import app.ui.my.InterestFilterAction
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * Editing one's profile (J19) through its view model and the screen's actions: the profile and the
 * preference list load, the name and introduction keep their limits, gender and tags change, and
 * saving sends the edited profile. The app's client goes to a local server.
 */
@RunWith(RobolectricTestRunner::class)
class EditMineRulesTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun theProfileLoadsEditsKeepTheirLimitsAndSaveSendsTheEditedProfile() {
        // Built over page.client, so the server requests go to the local answers set just below.
        val vm = EditMineViewModel(BoxRepository(page.prefs, JsonRpcApi2(page.client)))
        page.answers["UserJsonRpcApi.GetMemberProfile"] =
            """{"id":"m1","name":"Old","sex":"男生","introduction":"hi","likePreferencesList":[{"id":"p1","name":"科幻"}]}"""
        page.answers["ProductJsonRpcApi.FindLikePreferencesList"] = """[{"id":"p1","name":"科幻"},{"id":"p2","name":"悬疑"}]"""
        vm.loadUserInfo()
        // The condition waits for both the tags from the profile and the two-entry preference
        // list, so it does not depend on which request finishes first.
        page.settle { vm.state.value.tags.isNotEmpty() && vm.state.value.interestPreference.size == 2 }
        assertEquals("Old", vm.state.value.mineInfo.name)
        assertEquals(listOf("p1"), vm.state.value.tags.map { it.id })

        // A 21-character name and a 51-character introduction are refused outright: the state
        // keeps the old values instead of a cut-down string.
        vm.onNicknameChange("x".repeat(21))
        vm.onIntroChange("y".repeat(51))
        assertEquals("Old", vm.state.value.mineInfo.name)
        assertEquals("hi", vm.state.value.mineInfo.introduction)
        vm.onNicknameChange("New")
        // Gender option index 1 sets 女生.
        GenderSelectAction(vm, 1).invoke()
        assertEquals("女生", vm.state.value.mineInfo.sex)

        // Opening the sheet marks the tags' preferences; deleting the chip drops the tag and that mark.
        val sheetOpen = mutableStateOf(false)
        // The tag is marked selected in state by hand, so opening the sheet has a selection to
        // copy onto the matching preference p1.
        vm.mutableState.value = vm.state.value.copy(tags = listOf(vm.state.value.tags[0].copy(isSelected = true)))
        InterestFilterAction(vm, sheetOpen, 1).invoke()
        assertTrue(sheetOpen.value)
        assertTrue(vm.state.value.interestPreference.first { it.id == "p1" }.isSelected)
        vm.removeTag(0)
        assertTrue(vm.state.value.tags.isEmpty())
        assertFalse(vm.state.value.interestPreference.first { it.id == "p1" }.isSelected)

        // Clears the load requests so the next poll returns the save.
        page.calls.clear()
        page.answers["UserJsonRpcApi.SaveMemberBaseInfo"] = "true"
        vm.handleEvent(EditMineEvent.Save)
        page.settle { page.calls.isNotEmpty() }
        val save = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("UserJsonRpcApi.SaveMemberBaseInfo", save["method"]!!.jsonPrimitive.content)
        val params = save["params"] as JsonObject
        assertEquals("New", params["name"]!!.jsonPrimitive.content)
        assertEquals("女生", params["sex"]!!.jsonPrimitive.content)
        assertEquals("hi", params["introduction"]!!.jsonPrimitive.content)
        // The list is empty because the only tag was removed before saving.
        assertTrue((params["likePreferencesList"] as JsonArray).isEmpty())
    }
}
