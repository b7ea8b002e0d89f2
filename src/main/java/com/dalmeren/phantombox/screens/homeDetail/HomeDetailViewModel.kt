package com.dalmeren.phantombox.screens.homeDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homedetail.HomeDetailUiState
import app.repository.HomeDetailRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

class HomeDetailViewModel(
    val homeDetailRepository: HomeDetailRepository,
) : ViewModel() {
    /**
     * Each UI value has a mutable flow, which the screen's action classes write, and a read-only
     * twin.
     */
    val state = MutableStateFlow(HomeDetailUiState())
    internal val stateFlow = state.asStateFlow()
    val loading = MutableStateFlow(false)
    internal val loadingFlow = loading.asStateFlow()
    val selectedIndex = MutableStateFlow(0)
    internal val selectedIndexFlow = selectedIndex.asStateFlow()
    val expanded = MutableStateFlow(false)
    internal val expandedFlow = expanded.asStateFlow()
    val scale = MutableStateFlow(1f)
    internal val scaleFlow = scale.asStateFlow()
    val alpha = MutableStateFlow(1f)
    internal val alphaFlow = alpha.asStateFlow()
    private val selected = MutableStateFlow(false)
    internal val selectedFlow = selected.asStateFlow()
    val title = MutableStateFlow("")
    val titleFlow = title.asStateFlow()
    val description = MutableStateFlow("")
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
            title.value = id
            state.value = state.value.copy(workId = id)
            state.value = fetchDetail() as HomeDetailUiState

        }
    }

    /** Follows or unfollows the author (followAuthor in FollowAuthorAction.kt); success runs after a change. */
    fun followAuthor(success: () -> Unit) {
        viewModelScope.launch { app.homedetail.followAuthor(this@HomeDetailViewModel, success) }
    }

    /** The sticky tab row shows once the in-page tab row's top reaches the bottom of the top bar. */
    fun updateTabOffset(offset: Float, density: Density, innerPadding: PaddingValues) {
        selected.value = offset <= with(density) { innerPadding.calculateTopPadding().toPx() }
    }

    /** Sets the work's permission (the permission sheet's label and value). */
    fun submitFeedback(label: String, permission: Int) {
        viewModelScope.launch {
            if (homeDetailRepository.homeDetailApi.updateCharacterPermission(stateFlow.value.workId, permission)) {
                NativeToast.show("已设置为$label", ToastDuration.SHORT, ToastGravity.CENTER)
            }
        }
    }

    /**
     * The more menu of a work: its author also gets edit, top (unpin once topped), permission and
     * delete; from "home" only the permission entry is added (ScreenActionCoroutine kind 2).
     */
    suspend fun loadMoreMenu(target: HomeDetailUiState, input: String, items: MutableState<List<String>>) =
        app.home.ui.ScreenActionCoroutine(2, this, input, target, items).run()

    suspend fun deleteWork(): Boolean = homeDetailRepository.homeDetailApi.deleteMyWorks(stateFlow.value.workId)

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
