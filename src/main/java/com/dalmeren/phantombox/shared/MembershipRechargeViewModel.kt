package com.dalmeren.phantombox.shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.membership.MembershipRechargeUiState
import app.repository.MembershipRepository

class MembershipRechargeViewModel(
     val repository: MembershipRepository
) : ViewModel() {

     var loading = false

    /**
     * Recharge state starts with the payment method name preset, and the UI reads it through
     * rechargeFlow.
     */
    private val rechargeState = MutableStateFlow(
        MembershipRechargeUiState(
            paymentMethod = "支付宝支付"
        )
    )
    val rechargeFlow = rechargeState.asStateFlow()

}
