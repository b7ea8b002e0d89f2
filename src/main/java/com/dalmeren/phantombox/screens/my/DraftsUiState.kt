package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.CarouselItem
import com.dalmeren.phantombox.model.MemberAuth
import com.dalmeren.phantombox.model.MyUserInfo
import com.dalmeren.phantombox.model.WorkInfo
import kotlinx.serialization.Serializable

/**
 * 草稿箱UI状态
 */
@Serializable
data class DraftsUiState(
    val workInfoList: List<WorkInfo> = listOf(WorkInfo()),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val refreshErrorMessage: String? = null,
    val currentPage: Int = 0,
    val pageSize: Int = 10,
    val hasNext: Boolean = true,
    val workNumber: Int = 0,
    val hasMoreData: Boolean = true,
    val userInfo: MyUserInfo = MyUserInfo(),
    val isTeenagerMode: Boolean = true,
    val carouselItems: List<CarouselItem> = emptyList(),
    val realNameInfo: MemberAuth = MemberAuth(),
    val appVersion: String = "",
    val serviceEmail: String = "contact@service.example"
)
