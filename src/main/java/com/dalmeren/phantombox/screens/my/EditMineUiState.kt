/*
 * A serializable snapshot of the profile editor: the member's info, the full preference list, the
 * chosen tags, and loading and save flags.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.model.MyUserInfo
import kotlinx.serialization.Serializable

@Serializable
data class EditMineUiState(
    val mineInfo: MyUserInfo = MyUserInfo(),
    val interestPreference: List<InterestPreference> = emptyList(),
    val tags: List<InterestPreference> = emptyList(),
    val isLoading: Boolean = false,
    val isSaveEnabled: Boolean = true
)
