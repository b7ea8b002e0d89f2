/*
 * Holds the profile screen's state as one immutable value, which MyViewModel replaces by copy; its
 * load resets paging and counts, then sets memberId before reloading.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.CarouselItem
import com.dalmeren.phantombox.model.MyUserInfo
import com.dalmeren.phantombox.model.WorkInfo
import kotlinx.serialization.Serializable

/**
 * Defaults describe an empty first page of ten works; hasNext starts true, and load sets it true
 * again.
 */
@Serializable
data class MyUiState(
    val workInfoList: List<WorkInfo> = emptyList(),
    val workNumber: Int = 0,
    val hasNext: Boolean = true,
    val draftCount: Int = 0,
    val isLoading: Boolean = false,
    val userInfo: MyUserInfo = MyUserInfo(),
    val isTeenagerMode: Boolean = true,
    val carouselItems: List<CarouselItem> = emptyList(),
    val currentPage: Int = 0,
    val pageSize: Int = 10,
    val memberId: String = ""
)
