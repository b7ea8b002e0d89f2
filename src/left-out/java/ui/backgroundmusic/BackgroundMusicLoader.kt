package ui.backgroundmusic

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * An action of 0 loads the categories and then starts a first-page load. Any other value only
 * reloads page 1 of the current catalog.
 */
class BackgroundMusicLoader(private val action: Int, private val viewModel: BackgroundMusicViewModel) {


    suspend fun run() {
        when (action) {
            0 -> {
                val phoneCatalogs = viewModel.backgroundMusicRepository.dataSource.getBackgroundMusicTypes()
                val categories = phoneCatalogs.map {
                    Categorie(it.id, it.name)
                }
                viewModel.mutableState.update {
                    it.copy(categories = categories)
                }
                // This is launched rather than awaited, so run() returns once the categories are
                // set and does not wait for the page.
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
                    // toInt() throws if catalogId is not numeric. That is caught below like a load
                    // failure.
                    val catalogId = viewModel.catalogId.value.toInt()
                    val newData = viewModel.loadPage(page = 1, catalogId = catalogId)

                    viewModel.mutableState.update {
                        it.copy(
                            musicFiles = newData,
                            currentPage = 1,
                            hasMore = newData.size >= viewModel.pageSize,
                            isRefreshing = false
                        )
                    }
                } catch (e: Exception) {
                    // On failure only the refresh flag is cleared, and the existing musicFiles
                    // stay shown.
                    viewModel.mutableState.update {
                        it.copy(isRefreshing = false)
                    }
                }
            }
        }


    }

}
