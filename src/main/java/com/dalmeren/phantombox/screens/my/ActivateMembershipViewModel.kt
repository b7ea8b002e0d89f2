package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.repository.MemberRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActivateMembershipViewModel(
    val storage: AppPreferences,
    MyMemberRepository: MemberRepository,
    val repository: BoxRepository
) : ViewModel() {

    val mutableUiState = MutableStateFlow(ActivateMembershipUiState())
    val uiState = mutableUiState.asStateFlow()

    fun setAgreed(agreed: Boolean) {
        // Only isAgreed changes; the copy keeps userInfo and planIndex and gives collectors a new
        // state object.
        mutableUiState.value = mutableUiState.value.copy(isAgreed = agreed)
    }
}
