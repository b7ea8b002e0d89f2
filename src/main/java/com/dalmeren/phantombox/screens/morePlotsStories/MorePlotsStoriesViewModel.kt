/*
 * Serves paged lists of participated stories and dialog plots built from generated sample data
 * after a one-second delay. loadPlots writes the list and hasMore, while refresh and loadMore set
 * isRefreshing, isLoadingMore and currentPage around it. The repository argument is neither stored
 * nor read.
 */
package com.dalmeren.phantombox.screens.morePlotsStories

import androidx.lifecycle.ViewModel
import app.homedetail.Plot
import app.homedetail.Story
import app.repository.EmptyHolder
import app.screens.lists.MorePlotsStoriesUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MorePlotsStoriesViewModel(
    morePlotsStoriesRepository: EmptyHolder
) : ViewModel() {


    val state = MutableStateFlow(MorePlotsStoriesUiState())
    val uiState: StateFlow<MorePlotsStoriesUiState> = state.asStateFlow()

    /**
     * Builds ten items for the page. Any type other than the two handled still waits but leaves
     * state unchanged.
     */
    suspend fun loadPlots(type: String, page: Int) {
        // 使用模拟数据
        kotlinx.coroutines.delay(1000)
        when (type) {
            "participatedStories" -> {
                val stories = (1..10).map { index ->
                    val actualIndex = (page - 1) * 10 + index
                    Story(
                        id = (100..1000).random().toString(),
                        coverImage = "https://picsum.photos/200/300?random=$actualIndex",
                        name = "参演故事$actualIndex",
                        introduction = "这是参演故事{$actualIndex}的简介，这是一个非常精彩的故事。",
                        authorName = "作者$actualIndex",
                        participantCount = (50..200).random()
                    )
                }
                // Page 1 replaces the list and later pages append. hasMore becomes false once page
                // 3 loads.
                state.value = state.value.copy(
                    participatedStories = if (page == 1) stories else state.value.participatedStories  + stories,
                    hasMore = page < 3
                )
            }
            "dialogPlots" -> {
                val plots = (1..10).map { index ->
                    val actualIndex = (page - 1) * 10 + index
                    Plot(
                        id = (100..1000).random().toString(),
                        participantCount = (50..200).random(),
                        dialogCount = (50..200).random(),
                        name = "对话剧情$actualIndex",
                        introduction = "这是对话剧情{$actualIndex}的简介，这是一个非常有趣的剧情。",
                        authorName = "作者$actualIndex",

                    )
                }
                state.value = state.value.copy(
                    dialogPlots = if (page == 1) plots else state.value.dialogPlots + plots,
                    hasMore = page < 3
                )
            }
        }
    }

    /** Reloads the first page of the list type names. */
    suspend fun refresh(type: String) {
        state.value = state.value.copy(isRefreshing = true)
        loadPlots(type, 1)
        state.value = state.value.copy(isRefreshing = false, currentPage = 1)
    }

    /** Loads the next page unless one is loading or none is left; the page counts once loaded. */
    suspend fun loadMore(type: String) {
        // isLoadingMore is set before loadPlots suspends, so a call made while another load is in
        // flight returns early.
        if (state.value.isLoadingMore || !state.value.hasMore) return
        state.value = state.value.copy(isLoadingMore = true)
        val nextPage = state.value.currentPage + 1
        loadPlots(type, nextPage)
        // currentPage moves forward only after loadPlots returns. For example, from page 1 the
        // next load fetches page 2, and once page 3 has loaded, hasMore is false and further calls
        // stop.
        state.value = state.value.copy(isLoadingMore = false, currentPage = nextPage)
    }
}
