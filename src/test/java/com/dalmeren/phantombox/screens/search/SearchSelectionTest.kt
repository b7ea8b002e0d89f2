/*
 * Builds SearchViewModel on a BackgroundMusicSource whose client has uninitialised preferences,
 * and advances the Robolectric main looper by hand so the mode's first page loads. The selection
 * rule depends on state.mode: in CreateStory each toggle adds or removes its id, while in
 * BackgroundMusic a toggle replaces the set, and toggling the selected item clears it.
 */
package com.dalmeren.phantombox.screens.search

import android.app.Application
import android.os.Looper
import app.membership.AppPreferences
import app.repository.SearchRepository
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rpc.BackgroundMusicSource
import java.time.Duration

/**
 * The search inside creation (J15): opening it for a route loads that route's first page, music
 * and voices are picked one at a time, other results each toggle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSelectionTest {
    @Test
    fun theRouteLoadsItsFirstPageAndMusicIsPickedOneAtATime() {
        val vm = SearchViewModel(SearchRepository(BackgroundMusicSource(TtsApiClient(AppPreferences()))))
        vm.setMode("CreateStory")
        // Looper time is advanced in three 300 ms steps so that delayed work posted during the
        // load also runs before five items are expected.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        val items = vm.state.value.items
        assertEquals("CreateStory", vm.state.value.mode)
        assertEquals(5, items.size)

        vm.toggleSelected(items[0])
        vm.toggleSelected(items[2])
        assertEquals(setOf("story_0", "story_2"), vm.state.value.selectedIds)
        vm.toggleSelected(items[0])
        assertEquals(setOf("story_2"), vm.state.value.selectedIds)

        // The mode is switched by writing state directly while reusing the CreateStory items, so
        // ids stay story_N.
        vm.mutableState.value = vm.mutableState.value.copy(mode = "BackgroundMusic", selectedIds = emptySet())
        vm.toggleSelected(items[1])
        vm.toggleSelected(items[3])
        assertEquals(setOf("story_3"), vm.state.value.selectedIds)
        vm.toggleSelected(items[3])
        assertEquals(emptySet<String>(), vm.state.value.selectedIds)
    }
}
