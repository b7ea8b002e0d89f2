/*
 * Snapshot of a paged voice file list with its refresh and load-more flags.
 */
package app.ixdarix

import com.dalmeren.phantombox.components.VoiceFile

data class BasicSoundLibraryState(
    val voiceFiles: List<VoiceFile>,
    val hasMore: Boolean,
    val currentPage: Int,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean
)
