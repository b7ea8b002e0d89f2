package com.dalmeren.phantombox.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.AgreementDestination

/**
 * Form state for phone and code entry. agreed starts false.
 */
class MembershipViewModel:ViewModel() {
    val visible = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val phone = mutableStateOf("")
    val code = mutableStateOf("")
    val agreed = mutableStateOf(false)
    // ActionCollector tag 8: a pending dialog is shown once a page other than the agreement opens.
    val pendingDialog = mutableStateOf(false)
    val showDialog = mutableStateOf(false)

    /** The recharge sheet's agreement link: opens the membership service agreement. */
    fun openAgreement(navController: NavController) {
        navController.navigate(AgreementDestination("会员服务用户协议和缴费条款"))
    }
}
