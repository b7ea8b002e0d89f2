package com.dalmeren.phantombox.screens.my

import androidx.compose.runtime.MutableState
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

    /** An uploaded picture's URL joins the pictures sent with the feedback. */
    fun addAsWorkImages(url: String) {
        mutableUiState.value = mutableUiState.value.copy(imageList = mutableUiState.value.imageList + url)
    }

        /** A returned "deleteUrl" removes that picture; an empty one is the cleared value. */
    fun handleIntent(intent: FeedbackIntent) {
        when (intent) {
            is FeedbackIntent.OnReturnWithDeleteUrl -> if (intent.url.isNotEmpty()) removeImage(intent.url)
        }
    }

    /** Text over 300 characters is ignored; the field and the state keep their last accepted value. */
    fun onFeedbackTextChanged(s: String, text: MutableState<String>) {
        if (s.length <= 300) {
            text.value = s
            mutableUiState.value = mutableUiState.value.copy(content = s)
        }
    }
}
