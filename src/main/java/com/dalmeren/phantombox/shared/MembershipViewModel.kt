package com.dalmeren.phantombox.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Form state for phone and code entry. agreed starts false.
 */
class MembershipViewModel:ViewModel() {
    val visible = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val phone = mutableStateOf("")
    val code = mutableStateOf("")
    val agreed = mutableStateOf(false)

}
