/*
 * Builds HomeSearchViewModel over real preferences and checks what each search call writes to the
 * search_history list kept in them.
 */
package com.dalmeren.phantombox.screens.homeSearch

import android.app.Application
import app.membership.AppPreferences
import app.repository.HomeSearchRepository
import app.rpc.SearchJsonRpcApi
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home search's history: newest first without repeats, kept in the preferences, the placeholder for empty text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSearchHistoryTest {
    /**
     * A fresh AppPreferences on Robolectric's application for each test, so each test starts with
     * an empty history.
     */
    private val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }

    private fun viewModel() = HomeSearchViewModel(HomeSearchRepository(SearchJsonRpcApi(TtsApiClient(prefs))), prefs)

    @Test
    fun searchesAreStoredNewestFirstWithoutRepeats() {
        val vm = viewModel()
        vm.updateSearchText("a")
        vm.updateSearchText("b")
        // Searching "a" again moves it to the front instead of adding a second copy: [a], then [b,
        // a], then [a, b].
        vm.updateSearchText("a")
        assertEquals(listOf("a", "b"), prefs.getStringList("search_history"))

        // Empty text searches for the placeholder, which goes into the history too.
        vm.updateSearchText("")
        assertEquals(listOf("搜索", "a", "b"), prefs.getStringList("search_history"))
    }

    @Test
    fun typingInTheBoxNeitherSearchesNorRecordsAndEmptyingItLeavesTheResults() {
        val vm = viewModel()
        // Editing the text alone leaves the history empty. Only submitSearch records it and sets
        // isClickSearch.
        vm.setSearchText("龙")
        assertEquals(emptyList<String>(), prefs.getStringList("search_history"))
        vm.submitSearch()
        assertEquals(true, vm.stateFlow.value.isClickSearch)
        assertEquals(listOf("龙"), prefs.getStringList("search_history"))
        // Clearing the box resets isClickSearch to false.
        vm.setSearchText("")
        assertEquals(false, vm.stateFlow.value.isClickSearch)
    }
}
