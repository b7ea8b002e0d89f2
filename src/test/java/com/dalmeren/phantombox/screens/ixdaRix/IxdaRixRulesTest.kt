/*
 * Drives IxdaRixViewModel against a local server with canned tone answers. The view model loads
 * its first tab when built, and a tab switch pages again from skip 0. Toggles build the selected
 * mix. A preview asks SyncTTS for a URL, which saveToneConfig then sends along with the mix.
 */
package com.dalmeren.phantombox.screens.ixdaRix

import androidx.navigation.NavController
import app.ixdarix.saveToneConfig
import app.repository.IxdaRixRepository
import app.rpc.ToneApiClient
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Crafting a voice (J12) through IxdaRixViewModel: base voices by tab, a mix of at most four,
 * the synthesized preview and the saved config. The local server answers each tone call.
 */
@RunWith(RobolectricTestRunner::class)
class IxdaRixRulesTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    /** Five base voices of a tab, as the server lists them. */
    private fun tab(tag: String) =
        """{"hasNext":false,"list":[${(0 until 5).joinToString(",") { """{"audioUrl":"a$it","sequence":$it,"tagList":[],"title":"$tag$it","voiceId":"$tag-$it"}""" }}],"total":5}"""

    private fun call(method: String) = page.sent(method).last()["params"]!!.jsonObject

    @Test
    fun aMixOfTwoMaleVoicesIsPreviewedAndSavedForTheRole() {
        page.answers["ToneJsonRpcApi.FindTonePage"] = tab("推荐")
        page.answers["MinimaxToneJsonRpcApi.SyncTTS"] = "\"https://oss.example/preview.mp3\""
        page.answers["ToneJsonRpcApi.SaveToneConfig"] = "\"tone-7\""
        val vm = IxdaRixViewModel(IxdaRixRepository(ToneApiClient(page.client)))
        // Nothing calls selectTab before this wait. The load and the tag check below come from the
        // view model's own first request.
        page.settle { vm.voiceFiles.value.voiceFiles.isNotEmpty() }
        assertEquals("推荐", call("ToneJsonRpcApi.FindTonePage")["tag"]!!.jsonPrimitive.content)
        page.answers["ToneJsonRpcApi.FindTonePage"] = tab("男声")
        vm.selectTab(1)
        // The answer is swapped before selectTab, so the wait ends only when the second tab's
        // voices replace the first tab's.
        page.settle { vm.voiceFiles.value.voiceFiles.firstOrNull()?.id == "男声-0" }
        assertEquals(0, call("ToneJsonRpcApi.FindTonePage")["skip"]!!.jsonPrimitive.int)

        // At most four voices; the first one alone resets speed and pitch, later ones keep them.
        val voices = vm.voiceFiles.value.voiceFiles
        vm.setSpeed(2f)
        vm.toggleSelectedVoice(SelectedVoice(voices[0]))
        // The speed set to 2 goes back to 1.25 when the first voice is picked.
        assertEquals(1.25f, vm.uiState.value.speed)
        vm.setPitch(3)
        // The four remaining voices go in after voice 0. Only voices 1 to 3 fit, so voice 4 is
        // refused.
        voices.drop(1).forEach { vm.toggleSelectedVoice(SelectedVoice(it)) }
        assertEquals(listOf("男声-0", "男声-1", "男声-2", "男声-3"), vm.uiState.value.selectedVoices.map { it.voiceFile!!.id })
        assertEquals(3, vm.uiState.value.pitch)
        // Toggling a selected voice again removes it, leaving voices 0 and 1.
        vm.toggleSelectedVoice(SelectedVoice(voices[2]))
        vm.toggleSelectedVoice(SelectedVoice(voices[3]))
        vm.setVoiceWeight(voices[1], 30)

        vm.togglePreview()
        page.settle { vm.uiState.value.previewUrl.isNotEmpty() }
        val tts = call("MinimaxToneJsonRpcApi.SyncTTS")
        assertEquals("", tts["voice_id"]?.jsonPrimitive?.content ?: "")
        // Voice 0 keeps its starting weight of 100, while voice 1 carries the 30 set above. With a
        // mix, voice_id is sent empty or not at all.
        assertEquals(listOf(100, 30), tts["timbre_weights"]!!.jsonArray.map { it.jsonObject["weight"]!!.jsonPrimitive.int })

        saveToneConfig(vm, "r1", "小猫音", NavController(RuntimeEnvironment.getApplication()),
            CoroutineScope(Dispatchers.Main), NativeToast)
        page.settle { page.sent("ToneJsonRpcApi.SaveToneConfig").isNotEmpty() }
        val saved = call("ToneJsonRpcApi.SaveToneConfig")
        assertEquals("r1", saved["characterId"]!!.jsonPrimitive.content)
        // The saved config reuses the preview URL from SyncTTS and the same two voice ids.
        assertEquals("https://oss.example/preview.mp3", saved["voiceURL"]!!.jsonPrimitive.content)
        assertEquals(listOf("男声-0", "男声-1"), saved["timbre_weights"]!!.jsonArray.map { it.jsonObject["voice_id"]!!.jsonPrimitive.content })
    }
}
