package com.dalmeren.phantombox.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.membership.MembershipRechargeUiState
import app.repository.MembershipRepository
import app.home.ui.ScreenCoroutineBlock

class MembershipRechargeViewModel(
     val repository: MembershipRepository
) : ViewModel() {

     var loading = false

    /**
     * Recharge state starts with the payment method name preset, and the UI reads it through
     * rechargeFlow.
     */
    val rechargeState = MutableStateFlow(
        MembershipRechargeUiState(
            paymentMethod = "支付宝支付"
        )
    )
    val rechargeFlow = rechargeState.asStateFlow()

    /** Loads the permissions and packages once; a load already running or done is not repeated. */
    fun loadRechargeData() {
        if (loading || rechargeState.value.packages.isNotEmpty()) return
        loading = true
        // The load itself is the first commit's coroutine body (ScreenCoroutineBlock case 17).
        viewModelScope.launch {
            ScreenCoroutineBlock(17, this@MembershipRechargeViewModel).run()
            loading = false
        }
    }

    fun selectPaymentMethod(method: String) {
        rechargeState.value = rechargeState.value.copy(paymentMethod = method)
    }

    fun setAgreed(agreed: Boolean) {
        rechargeState.value = rechargeState.value.copy(termsAccepted = agreed)
    }
}
