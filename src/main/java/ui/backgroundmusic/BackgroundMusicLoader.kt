/*
 * Loads the background-music screen's data into the view model's state, with the integer action
 * choosing the step. Action 0 fetches the catalog list and stores it as categories, then starts a
 * second loader. Any other action reloads page one of the selected catalog, setting the refresh
 * flag before the request and clearing it afterwards.
 */
package ui.backgroundmusic

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BackgroundMusicLoader(private val action: Int, private val viewModel: BackgroundMusicViewModel) {


    suspend fun run() {
        when (action) {
            0 -> {
                val phoneCatalogs = viewModel.backgroundMusicRepository.createRoleApi.findBackgroundMusicTypeList()
                val categories = phoneCatalogs.map {
                    Categorie(it.id, it.name)
                }
                viewModel.mutableState.update {
                    it.copy(categories = categories)
                }
                // This is launched rather than awaited, so run() for action 0 returns once
                // categories are set, and the first page then loads in the view model's own scope.
                viewModel.viewModelScope.launch {
                    BackgroundMusicLoader(1, viewModel).run()
                }
            }
            else -> {
                // 初始加载，设置刷新状态
                viewModel.mutableState.update {
                    it.copy(isRefreshing = true, currentPage = 1)
                }

                try {
                    // The catalog is the selected tab (page), as LoadMoreLambda's music branch reads it.
                    val catalogId = viewModel.page.value.toInt()
                    val newData = BackgroundMusicViewModel.loadPage(viewModel, 1, catalogId)

                    // hasMore assumes a full page means more may follow: with pageSize 20, 20
                    // items sets it true and 19 items sets it false.
                    viewModel.mutableState.update {
                        it.copy(
                            musicFiles = newData,
                            currentPage = 1,
                            hasMore = newData.size >= viewModel.pageSize,
                            isRefreshing = false
                        )
                    }
                } catch (e: Exception) {
                    // On any exception the earlier musicFiles stay in place, only the refresh flag
                    // is cleared, and nothing is rethrown.
                    viewModel.mutableState.update {
                        it.copy(isRefreshing = false)
                    }
                }
            }
        }


    }

}
