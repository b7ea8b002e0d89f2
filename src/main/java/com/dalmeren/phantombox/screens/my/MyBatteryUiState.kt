/*
 * Screen state for battery balance and package choice; every field has a default, so the
 * no-argument constructor gives an empty state.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.model.MyUserInfo
import kotlinx.serialization.Serializable

@Serializable
data class MyBatteryUiState (
    val userInfo: MyUserInfo = MyUserInfo(),
    val batteryBalance: Int? = 0,
    val batteryPackageList: List<BatteryPackageInfo>? = emptyList(),
    val selectedPackageId: String? = "",
    val selectedPackageNum: Int? = 0,
    val isAgree: Boolean = false
) {
    companion object {
        /**
         * Same as calling the no-argument constructor.
         */
        fun empty() = MyBatteryUiState()
    }
}
