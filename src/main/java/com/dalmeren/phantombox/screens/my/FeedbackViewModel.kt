package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackViewModel(val repository: BoxRepository) : ViewModel() {
    val mutableUiState = MutableStateFlow(FeedbackUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Only the first occurrence of imageUrl is removed. If it is absent, the state is left as is
     * and nothing is emitted.
     */
    fun removeImage(imageUrl: String) {
        val currentList = mutableUiState.value.imageList.toMutableList()
        if (currentList.contains(imageUrl)) {
            currentList.remove(imageUrl)
            mutableUiState.value = mutableUiState.value.copy(imageList = currentList)
        }
    }

}
