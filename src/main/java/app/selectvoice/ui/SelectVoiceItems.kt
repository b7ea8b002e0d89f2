package app.selectvoice.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import selectvoice.VoiceCard

/** Title bar of the voice square: back on the left, search on the right. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectVoiceTopBar(navController: NavController) {
    CenterAlignedTopAppBar(
        title = { Text("音色广场", color = Color.White) },
        navigationIcon = { TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = Color.White) } },
        actions = { SearchIconBar(navController)(this) },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
    )
}

/**
 * The voice rows: tapping a row chooses it (tapping it again clears the choice), its icon plays or
 * stops the sample. Reaching the last row loads the next page while the square has more.
 */
fun LazyListScope.getSelectVoiceItem(
    navController: NavController,
    flow: String,
    viewModel: SelectVoiceViewModel,
    voiceState: State<SelectVoiceUiState>,
) {
    val state = voiceState.value
    if (state.voiceFiles.isEmpty() && !state.isRefreshing) {
        item(content = EmptyVoiceItem)
        return
    }
    items(state.voiceFiles, key = { it.id }) { voice ->
        VoiceCard(
            voiceFile = voice,
            isSelected = viewModel.getSelectedFilter() == voice.id,
            isPlaying = voice.isPlaying,
            onClick = { viewModel.toggleFilter(voice.id) },
            onPlayToggle = { viewModel.togglePlayback(voice) },
            onSelect = null,
            modifier = Modifier.fillMaxWidth(),
        )
        if (voice == state.voiceFiles.last()) LaunchedEffect(state.voiceFiles.size) { viewModel.loadMore() }
    }
    item(content = SpacerItem)
}
