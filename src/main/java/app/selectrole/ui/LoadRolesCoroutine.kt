/*
 * Drives role paging through the view model's shared state: mode 0 appends the next page, mode 1
 * refreshes from page 1, and any other mode clears the list and reloads page 1, each setting its
 * flags before calling loadRoles.
 */
package app.selectrole.ui

import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel

class LoadRolesCoroutine(
    private val viewModel: SelectRoleViewModel,
    private val mode: Int
) {
    operator fun invoke() {
        val mutableState = viewModel.mutableState
        when (mode) {
            0 -> {
                val state = mutableState.value
                // Skips while a page load is running or when no pages remain; for example,
                // currentPage 2 requests page 3.
                if (!state.isLoadingMore && state.hasMore) {
                    mutableState.value = mutableState.value.copy(isLoadingMore = true)
                    val nextPage: Int = mutableState.value.currentPage + 1
                    mutableState.value = mutableState.value.copy(currentPage = nextPage)
                    viewModel.loadRoles(page = nextPage)
                }
            }
            1 -> {
                mutableState.value = mutableState.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.loadRoles(page = 1)
            }
            else -> {
                mutableState.value = mutableState.value.copy(
                    characterSquareList = emptyList(),
                    isLoadingMore = true,
                    currentPage = 1
                )
                viewModel.loadRoles(page = 1)
            }
        }
    }
}
