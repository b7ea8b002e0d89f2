package app.selectvoice.ui

import com.dalmeren.phantombox.components.VoiceFile

// ============================================================
// 状态类
// ============================================================
data class SelectVoiceUiState(
    val voiceFiles: List<VoiceFile> = emptyList(),
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
)
