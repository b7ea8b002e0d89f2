/*
 * Immutable screen state for a paged work list, with separate flags for first load, load-more and
 * refresh, each with its own error text, plus profile, real-name, teen-mode, autoplay, carousel,
 * version and logout-dialog fields; every field has a default, so SettingUiState() is a complete
 * empty state.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.CarouselItem
import com.dalmeren.phantombox.model.MemberAuth
import com.dalmeren.phantombox.model.MyUserInfo
import com.dalmeren.phantombox.model.WorkInfo
import kotlinx.serialization.Serializable

/**
 * Serializable requires WorkInfo, MyUserInfo, CarouselItem and MemberAuth to be serializable too.
 * Paging starts at currentPage 1 with hasMoreData true, so the first page load is allowed.
 */
@Serializable
data class SettingUiState(
    val workInfoList: List<WorkInfo> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val refreshErrorMessage: String? = null,
    val currentPage: Int = 1,
    val hasMoreData: Boolean = true,
    val userInfo: MyUserInfo = MyUserInfo(),
    val isTeenagerMode: Boolean = false,
    val isAutoPlay: Boolean = false,
    val carouselItems: List<CarouselItem> = emptyList(),
    val realNameInfo: MemberAuth = MemberAuth(),
    val appVersion: String = "",
    val serviceEmail: String = "service@mail.example",
    val showLogoutDialog: Boolean = false
)
