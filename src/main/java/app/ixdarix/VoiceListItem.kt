/*
 * Renders one row of the paged voice list and starts loading the next page when the row nears the
 * end. The first row opens a card with rounded top corners on the dark fill, and later rows
 * continue it flat with a thin divider above. Each row shows a VoiceCard whose selected flag comes
 * from the view model's UI state. Its play toggle and select handler both go to the view model.
 */
package app.ixdarix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.components.VoiceFile
import app.ixdarix.BasicSoundLibraryState as SoundLibraryState
import selectvoice.VoiceCard
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixUiState
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.utils.NativeToast

/**
 * index must be a valid position in voiceFiles, because the row reads its item by direct indexing
 * and an out-of-range index throws.
 */
@Composable
fun LazyItemScope.VoiceListItem(
    index: Int,
    voiceFiles: List<VoiceFile>,
    viewModel: IxdaRixViewModel,
    uiState: State<IxdaRixUiState>,
    toast: NativeToast,
    pagingState: State<SoundLibraryState>,
){
    // 获取当前项的数据
    val voiceFile = voiceFiles[index]

    // 判断是第一个item还是后续item
    if (index == 0) {
        // 第一个item：圆角框，没有tab
        val bgColor = Color(0xFF212033)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = bgColor,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A voice counts as selected when any selected entry carries a voice file with the
            // same id. Matching is by id rather than by instance, so a different VoiceFile object
            // with that id still shows as selected.
            val isSelected = uiState.value.selectedVoices.any { it.voiceFile?.id == voiceFile.id }
            // onClick does nothing; playback goes through onPlayToggle, which passes this file to
            // the view model.
            VoiceCard(
                modifier = Modifier.fillMaxWidth(),
                voiceFile = voiceFile,
                isSelected = isSelected,
                onSelect = VoiceSelectClick(toast, viewModel, voiceFile, uiState,index),
                isPlaying = voiceFile.isPlaying,
                onClick = {},
                onPlayToggle = { viewModel.onVoiceFileClick(voiceFile) },
            )
        }
    } else {
        // 后续item：上方有tab分隔
        val bgColor = Color(0xFF212033)
        // No corners are rounded here, so consecutive rows join into one continuous block beneath
        // the rounded first row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = bgColor)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 上方tab分隔线
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFF343352)
                )

                // This uses the same id-based selection test as the first row, evaluated inline.
                VoiceCard(
                    modifier = Modifier.fillMaxWidth(),
                    voiceFile = voiceFile,
                    isSelected = uiState.value.selectedVoices.any { it.voiceFile?.id == voiceFile.id },
                    onSelect = VoiceSelectClick(toast, viewModel, voiceFile, uiState,1),
                    isPlaying = voiceFile.isPlaying,
                    onClick = {},
                    onPlayToggle = { viewModel.onVoiceFileClick(voiceFile) },
                )
            }
        }
    }


    // 预加载逻辑：当滚动到倒数第四个项目时，开始预加载更多数据
    if ((index == pagingState.value.voiceFiles.lastIndex -3) &&
        pagingState.value.hasMore && !pagingState.value.isLoadingMore) {
        // The effect fires for the row four places from the end of the paging state's list. With
        // 20 loaded voices, lastIndex is 19, so row 16 triggers it. With fewer than four voices
        // the target index is negative and no row matches. Requiring hasMore and not isLoadingMore
        // keeps a second request from starting while one is already running.
        LaunchedEffect(Unit) {
            // Because the effect is keyed on Unit, it runs once while this row stays composed with
            // the condition true, not on every recomposition. Once the condition turns false, the
            // effect leaves composition and its coroutine is cancelled.
            viewModel.loadMoreData()
        }
    }
}
