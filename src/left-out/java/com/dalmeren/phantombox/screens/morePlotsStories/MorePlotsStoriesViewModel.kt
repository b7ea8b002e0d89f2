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


    private val _uiState = MutableStateFlow(MorePlotsStoriesUiState())
    val uiState: StateFlow<MorePlotsStoriesUiState> = _uiState.asStateFlow()

    /**
     * type picks the list to fill, and any other value leaves the state unchanged. page is
     * 1-based: page 1 replaces the list and later pages append.
     */
    suspend fun loadPlots(type: String, page: Int) {
        // 使用模拟数据
        kotlinx.coroutines.delay(1000)
        when (type) {
            "participatedStories" -> {
                val stories = (1..10).map { index ->
                    val actualIndex = (page - 1) * 10 + index
                    Story(
                        id = (100..1000).random(),
                        title = "story_$actualIndex",
                        imageUrl = "https://picsum.photos/200/300?random=$actualIndex",
                        desc = "参演故事$actualIndex",
                        content = "这是参演故事{$actualIndex}的简介，这是一个非常精彩的故事。",
                        author = "作者$actualIndex"
                    )
                }
                _uiState.value = _uiState.value.copy(
                    participatedStories = if (page == 1) stories else _uiState.value.participatedStories  + stories,
                    hasMore = page < 3
                )
            }
            "dialogPlots" -> {
                val plots = (1..10).map { index ->
                    val actualIndex = (page - 1) * 10 + index
                    Plot(
                        id = (100..1000).random(),
                        likes = (50..200).random(),
                        title = "plot_$actualIndex",
                        desc = "对话剧情$actualIndex",
                        content = "这是对话剧情{$actualIndex}的简介，这是一个非常有趣的剧情。",
                        author = "作者$actualIndex",

                    )
                }
                _uiState.value = _uiState.value.copy(
                    dialogPlots = if (page == 1) plots else _uiState.value.dialogPlots + plots,
                    hasMore = page < 3
                )
            }
        }
    }
}
