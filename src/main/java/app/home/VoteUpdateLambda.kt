/*
 * Sends a like or unlike for a message and, once the API confirms it, adjusts that item's like
 * count and flag in the page list.
 */
package app.home

import com.dalmeren.phantombox.screens.home.HomeViewModel

suspend fun updateVote(
    viewModel: HomeViewModel,
    messageId: String,
    isLike: Boolean,
    onSuccess: () -> Unit,
    onError: (Exception) -> Unit
) {
    try {
        val result = viewModel.repository.homeApi.updateLikeWork(messageId, isLike)
        if (result) {
            val uiState = viewModel.getUiState()
            // A message missing from the current page changes nothing locally, yet onSuccess still
            // runs.
            val index = uiState.pageItems.indexOfFirst { it.id == messageId }
            if (index != -1) {
                // The count moves by one, so liking a message with 4 likes gives 5 and unliking it
                // gives 3.
                val updatedMessage = uiState.pageItems[index].copy(
                    like = if (isLike) uiState.pageItems[index].like + 1 else uiState.pageItems[index].like - 1,
                    isLike = isLike
                )
                val updatedList = uiState.pageItems.toMutableList().apply {
                    set(index, updatedMessage)
                }
                viewModel.setUiState(uiState.copy(pageItems = updatedList.toList()))

            }
            onSuccess()
        } else {
            onError(Exception("操作失败"))
        }
    } catch (e: Exception) {
        onError(e)
    }
}
