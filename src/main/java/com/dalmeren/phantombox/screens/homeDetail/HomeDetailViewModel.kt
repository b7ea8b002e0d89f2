package com.dalmeren.phantombox.screens.homeDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homedetail.HomeDetailUiState
import app.repository.HomeDetailRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeDetailViewModel(
    private val homeDetailRepository: HomeDetailRepository,
) : ViewModel() {
    /**
     * Each UI value has a private mutable flow and a read-only twin, so only this class writes
     * them.
     */
    private val state = MutableStateFlow(HomeDetailUiState())
    internal val stateFlow = state.asStateFlow()
    private val loading = MutableStateFlow(false)
    internal val loadingFlow = loading.asStateFlow()
    private val selectedIndex = MutableStateFlow(0)
    internal val selectedIndexFlow = selectedIndex.asStateFlow()
    private val expanded = MutableStateFlow(false)
    internal val expandedFlow = expanded.asStateFlow()
    private val scale = MutableStateFlow(1f)
    internal val scaleFlow = scale.asStateFlow()
    private val alpha = MutableStateFlow(1f)
    internal val alphaFlow = alpha.asStateFlow()
    private val selected = MutableStateFlow(false)
    internal val selectedFlow = selected.asStateFlow()
    private val title = MutableStateFlow("")
    internal val titleFlow = title.asStateFlow()
    private val description = MutableStateFlow("")
    internal val descriptionFlow = description.asStateFlow()
    init {
        viewModelScope.launch {
        }
    }

    /**
     * Public getter for the internal descriptionFlow, returning the same instance.
     */
    fun getDescriptionFlow(): StateFlow<String> {
        return descriptionFlow
    }
    fun getExpandedFlow(): StateFlow<Boolean> {
        return expandedFlow
    }


    /**
     * Writes isSticky in the combined state; the separate selected flow is untouched.
     */
    fun setSelected(selected: Boolean) {
        state.value = stateFlow.value.copy(isSticky = selected)
    }

    fun loadDetailById(id: String) {
        viewModelScope.launch {

        }
    }

    /**
     * workId is read from the current state when this runs, so it must be set first. Null filters
     * are passed to the API as they are.
     */
    private suspend fun fetchDetail(
        firstCategoryIds: String? = null,
        secondCategoryIds: String? = null,
        publicPersonaIds: String? = null,
        secretPersonaIds: String? = null
    ): Any? {
        return homeDetailRepository.homeDetailApi.getDetail(
            id = stateFlow.value.workId,
        )
    }
}
