/*
 * Holds the home feed's state, starting on page 1 with loading on, more data expected, no errors
 * and voice hidden.
 */
package app.home

data class NewHomeUiState(
    val workInfoList: List<Any>,
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val refreshErrorMessage: String? = null,
    val currentPage: Int = 1,
    val hasMoreData: Boolean = true,
    val showVoice: Boolean = false,
    val message: String = ""
)
