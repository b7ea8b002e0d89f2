package com.dalmeren.phantombox.screens.morePlotsStories

import android.app.Application
import android.os.Looper
import app.repository.EmptyHolder
import app.screens.lists.StoryActionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The "more plots / stories" list (J5) through the callbacks its list is given: refresh loads the
 * first page of the section, load-more appends pages until the last one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MorePlotsStoriesTest {
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    @Test
    fun sectionPagesUntilTheLastPageThenStops() {
        val vm = MorePlotsStoriesViewModel(EmptyHolder())
        StoryActionHandler(vm, "dialogPlots", 0)()
        settle()
        assertEquals((1..10).map { "对话剧情$it" }, vm.uiState.value.dialogPlots.map { it.name })
        assertEquals(emptyList<Any>(), vm.uiState.value.participatedStories)

        repeat(3) { StoryActionHandler(vm, "dialogPlots", 1)(); settle() }
        assertEquals(30, vm.uiState.value.dialogPlots.size)
        assertEquals(3, vm.uiState.value.currentPage)
        assertFalse(vm.uiState.value.hasMore)
        assertFalse(vm.uiState.value.isLoadingMore)
    }
}
