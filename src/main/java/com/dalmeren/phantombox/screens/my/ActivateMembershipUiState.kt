/*
 * Membership page state: user info, the picked plan's index (defaults to the first) and the
 * agreement flag.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.MyUserInfo
import kotlinx.serialization.Serializable

@Serializable
data class ActivateMembershipUiState(
    val userInfo: MyUserInfo = MyUserInfo(),
    val planIndex: Int = 0,
    val isAgreed: Boolean = false,
)
