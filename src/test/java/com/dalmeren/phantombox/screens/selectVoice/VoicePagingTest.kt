/*
 * Tests SelectVoiceViewModel and MySoundViewModel against AppPage's server, which replies with
 * whatever JSON string answers holds for each method at that moment. voices builds the page for a
 * given skip, so a test swaps in voices(20) before loadMore and afterwards reads the skip of every
 * recorded call to check which pages were requested. Both view models are expected to stop once
 * hasNext is false: the second page holds 5 of the 25 voices, and a later loadMore sends nothing.
 * Each test ends by asserting the toast shown when confirming with no voice chosen.
 */
package com.dalmeren.phantombox.screens.selectVoice

import android.os.Looper
import android.widget.TextView
import androidx.navigation.NavController
import app.mysound.ui.confirmMySound
import app.repository.RoleCreateRepository
import app.repository.SelectVoiceRepository
import app.rpc.PersonalTonePageFetcher
import app.rpc.ToneSquarePageLoader
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Choosing a voice (J11, the voice square) and browsing my own voices (J13): both page through a
 * tone list 20 at a time. The local server holds 25 voices and gives them page by page.
 */
@RunWith(RobolectricTestRunner::class)
class VoicePagingTest {
    private val page = AppPage()
    /**
     * The view models' API wrappers call this same client, whose requests AppPage redirects to its
     * local server.
     */
    private val service = page.client

    @After
    fun tearDown() = page.close()

    /** The page from skip of the 25 voices the server holds, 20 at a time. */
    private fun voices(skip: Int): String {
        // For skip 0 this gives indexes 0 to 19; for skip 20 it gives 20 to 24, because the end is
        // capped at 25.
        val items = (skip until minOf(skip + 20, 25)).joinToString(",") { i ->
            """{"characterName":"音色$i","id":"t$i","sequence":$i,"urlPath":"a$i","voiceURL":"v$i",
               "toneParam":{"pitch":1,"speed":1.5,"voice_id":"t$i","timbre_weights":[{"voice_id":"base$i","weight":60}]}}"""
        }
        // hasNext is skip + 20 < 25: true for skip 0 (20 < 25) and false for skip 20 (40 < 25).
        return """{"hasNext":${skip + 20 < 25},"list":[$items],"total":25}"""
    }

    /**
     * Reads params.skip from every recorded call, in the order sent, so each call in a test must
     * be a paging call that carries skip.
     */
    private fun skips() = page.calls.map { it["params"]!!.jsonObject["skip"]!!.jsonPrimitive.int }

    @Test
    fun theVoiceSquarePagesUntilTheLastShortPageAndKeepsTheRoleVoiceChosen() {
        page.answers["ToneJsonRpcApi.FindUserToneSquarePage"] = voices(0)
        val vm = SelectVoiceViewModel(SelectVoiceRepository(ToneSquarePageLoader(service)))
        page.settle { vm.voiceListFlow.value.voiceFiles.isNotEmpty() }
        assertEquals(20, vm.voiceListFlow.value.voiceFiles.size)
        assertTrue(vm.voiceListFlow.value.hasMore)
        assertEquals("ToneJsonRpcApi.FindUserToneSquarePage", page.calls.first()["method"]!!.jsonPrimitive.content)

        page.answers["ToneJsonRpcApi.FindUserToneSquarePage"] = voices(20)
        vm.loadMore()
        page.settle { vm.voiceListFlow.value.voiceFiles.size == 25 }
        assertFalse(vm.voiceListFlow.value.hasMore)
        // With hasMore false this loadMore must not send a request, which skips staying [0, 20]
        // confirms.
        vm.loadMore()
        page.settle()
        assertEquals(listOf(0, 20), skips())
        // The last voice's url comes from voiceURL v24, not from urlPath.
        assertEquals("v24", vm.voiceListFlow.value.voiceFiles.last().url)

        // loadVoices with a voice id preselects that id as the filter, and toggling the same id
        // clears it to empty.
        vm.loadVoices("t3")
        assertEquals("t3", vm.getSelectedFilter())
        vm.toggleFilter("t3")
        assertEquals("", vm.getSelectedFilter())
        // With nothing selected, selectingVoice is expected to show 请选择音色.
        vm.selectingVoice(vm.voiceListFlow.value, NavController(RuntimeEnvironment.getApplication()), NativeToast)
        shadowOf(Looper.getMainLooper()).idle()
        // Shown, not necessarily the latest: a load still running from another test of the same JVM
        // may post its error toast in between.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { (it.view as? TextView)?.text?.toString() == "请选择音色" })
    }

    @Test
    fun myVoicesLoadWithTheirMixAndAConfirmWithoutAChoiceAsksForOne() {
        page.answers["ToneJsonRpcApi.FindUserPersonalTonePage"] = voices(0)
        val vm = MySoundViewModel(RoleCreateRepository(PersonalTonePageFetcher(service)))
        vm.loadMySounds("t2")
        page.settle { vm.uiState.value.mySounds.isNotEmpty() }
        val first = vm.uiState.value.mySounds[0]
        assertEquals("音色0", first.name)
        // Each timbre weight becomes a selected voice whose voiceFile id is its voice_id, keeping
        // weight 60; speed 1.5 is carried over as a Float.
        assertEquals(listOf("base0" to 60), first.selectedVoices.map { it.voiceFile!!.id to it.weight })
        assertEquals(1.5f, first.speed)
        // loadMySounds keeps its argument as the selected id.
        assertEquals("t2", vm.getSelectedVoiceId())
        assertEquals("ToneJsonRpcApi.FindUserPersonalTonePage", page.calls.first()["method"]!!.jsonPrimitive.content)

        page.answers["ToneJsonRpcApi.FindUserPersonalTonePage"] = voices(20)
        vm.loadMore()
        page.settle { vm.uiState.value.mySounds.size == 25 }
        assertFalse(vm.uiState.value.hasMore)
        assertEquals(listOf(0, 20), skips())

        // t2 is already selected, so selectVoice is expected to toggle it off, leaving the confirm
        // with no choice.
        vm.selectVoice("t2")
        confirmMySound(vm, NavController(RuntimeEnvironment.getApplication()), NativeToast)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先选择一条音色", page.latestToast())
    }
}
