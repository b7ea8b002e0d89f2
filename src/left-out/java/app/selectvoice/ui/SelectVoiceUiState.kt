package app.selectvoice.ui

import com.dalmeren.phantombox.screens.selectVoice.VoiceFile

// ============================================================
// 状态类
// ============================================================
data class SelectVoiceUiState(
    val voiceFiles: List<VoiceFile>,
    val hasMore: Boolean,
    val currentPage: Int,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
)
