package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.MembershipPlan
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

    /** The plans the page was opened with. */
    var plans: List<MembershipPlan> = emptyList()
        private set

    /** The award items a plan card hands back when it is picked; no member service gives any. */
    val mockAward: List<String> = emptyList()

    fun initPlans(plans: List<MembershipPlan>) {
        this.plans = plans
    }

    /** A plan card was picked: it becomes the selected plan (the card with the gradient border). */
    fun initAllAwardTypeItemData(index: Int, awards: List<String>) {
        mutableUiState.value = mutableUiState.value.copy(planIndex = index)
    }
}
