/*
 * Builds the row renderer for a lazy list of saved sounds: the returned lambda takes an item
 * index, looks up that sound and draws it as a MySoundCard inside a styled box. The first row
 * opens the panel with rounded top corners, and later rows are separated by a thin divider. Card
 * actions go to the view model or to the two shared states that drive a bottom sheet. The lambda
 * also asks for the next page as the user nears the end of the loaded list.
 */
package app.mysound.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.screens.mySound.MySoundState
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import kotlinx.coroutines.CoroutineScope

private val CommentListBackground = Color(0xFF212033)
private val CommentRowBackground = Color(0xFF212033)
/**
 * Only the top corners are rounded, so the first row caps the list panel and the square rows below
 * continue it.
 */
private val CommentListCornerShape = RoundedCornerShape(
    topStart = 20.dp,
    topEnd = 20.dp,
    bottomEnd = 0.dp,
    bottomStart = 0.dp
)

/**
 * Returns a lambda instead of emitting UI, so it can serve as an item content block; index must be
 * within sounds or the lookup throws.
 */
@Suppress("FunctionName")
fun CommentItem(
    sounds: List<MySoundState>,
    viewModel: MySoundViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
    selectedSoundState: MutableState<String?>,
    sheetState: MutableState<Boolean>,
    pagingState: State<MySoundUiState>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val state = sounds[index]
    if (index == 0) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = CommentListBackground,
                    shape = CommentListCornerShape
                )
                .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A card is highlighted when its sound id matches the view model's selected voice id;
            // tapping it hands the id, description text and file URL to the playback toggle.
            MySoundCard(
                state = state,
                viewModel = viewModel,
                isSelected = state.soundId == viewModel.selectedVoiceId,
                onClick = {
                    viewModel.startPlayOrTogglePlayGlobal(
                        state.soundId,
                        state.description.toString(),
                        state.fileUrl
                    )
                },
                onMoreClick = {
                    viewModel.aiSheetState = state
                },
                onResetClick = {
                    selectedSoundState.value = state.soundId
                    sheetState.value = true
                },
                onDeleteClick = {

                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    } else {
        // Later rows use no corner shape, which keeps the panel visually continuous.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = CommentRowBackground)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // The divider appears above every card except the first, so it only ever falls
                // between rows.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFF343352)
                )
                MySoundCard(
                    state = state,
                    viewModel = viewModel,
                    isSelected = state.soundId == viewModel.selectedVoiceId,
                    onClick = {
                        viewModel.startPlayOrTogglePlayGlobal(
                            state.soundId,
                            state.description.toString(),
                            state.fileUrl
                        )
                    },
                    onMoreClick = {
                        viewModel.aiSheetState = state
                    },
                    onResetClick = {
                        sheetState.value = true
                        selectedSoundState.value = state.soundId
                    },
                    onDeleteClick = {

                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
    // Trigger load more when near end
    if (index == pagingState.value.mySounds.lastIndex - 3 &&
        pagingState.value.hasMore &&
        !pagingState.value.isLoadingMore
    ) {
        // This fires only on the row three before the last loaded item: with 20 sounds loaded,
        // lastIndex is 19, so index 16 triggers it. With fewer than four sounds the target is
        // negative and no row matches. The Unit key launches one fetch while the condition holds;
        // once isLoadingMore becomes true the effect leaves composition and can run again for the
        // next page.
        LaunchedEffect(Unit) {
            viewModel.fetchMySounds()
        }
    }
}
