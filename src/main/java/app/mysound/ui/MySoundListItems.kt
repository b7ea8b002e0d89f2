package app.mysound.ui

import app.tracking.Base64Cache
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.IxdaRixDestination
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The user's own voices, one card each; the last card loads the next page while there are more.
 * Editing a voice opens the voice maker (IxdaRix) with it.
 */
fun LazyListScope.mySoundListItems(
    uiState: MySoundUiState,
    viewModel: MySoundViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
    roleId: String,
    navController: NavController,
) {
    if (uiState.mySounds.isEmpty() && !uiState.isRefreshing) {
        item(content = NoSoundPlaceholderItem)
        return
    }
    items(uiState.mySounds, key = { it.id }) { sound ->
        MySoundCard(
            state = sound,
            viewModel = viewModel,
            isSelected = viewModel.getSelectedVoiceId() == sound.id,
            onSelect = SoundSelectAction(viewModel, sound, scope, listState),
            onEdit = { navController.navigate(IxdaRixDestination(roleId, "ixdaRix_${System.currentTimeMillis()}".also { Base64Cache.put(it, sound.id) })) },
            onRename = {},
            onPlay = { viewModel.togglePlayback(sound) },
            modifier = Modifier,
        )
        if (sound == uiState.mySounds.last()) LaunchedEffect(uiState.mySounds.size) { viewModel.loadMore() }
    }
    item { LoadMoreFooterItem(rememberUpdatedState(uiState)).invoke(this) }
    item(content = SpacerItem)
}

/**
 * Confirming hands the chosen voice to the role being created ("selectMySound" on its entry); a
 * list opened from the voice square closes that square too. Without a choice it asks for one.
 */
fun confirmMySound(viewModel: MySoundViewModel, navController: NavController, toast: NativeToast) {
    val selected = viewModel.uiState.value.mySounds.find { it.id == viewModel.getSelectedVoiceId() }
    if (selected == null) {
        toast.show("请先选择一条音色", ToastDuration.SHORT, ToastGravity.CENTER)
        return
    }
    viewModel.stopPlayback()
    navController.popBackStack()
    if (viewModel.currentScreen.value == "SelectVoiceScreen") navController.popBackStack()
    navController.currentBackStackEntry?.savedStateHandle?.set("selectMySound", Json.encodeToString(selected.copy(isPlaying = false)))
}

/** Title bar of my voices, with back on the left. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MySoundTopBar(navController: NavController) {
    CenterAlignedTopAppBar(
        title = { Text("我的音色", color = Color.White) },
        navigationIcon = { TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = Color.White) } },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
    )
}
