package app.ixdarix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.home.ui.UploadResultCollector
import com.dalmeren.phantombox.model.TimbreWeight
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixUiState
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.rememberNativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * Crafting a voice ("捏声音") for the role roleId: up to four base voices mixed by weight, with
 * speed and pitch. ixdaRixJsonId names a saved mix to start from.
 */
@Composable
fun IxdaRixScreen(navController: NavController, roleId: String, ixdaRixJsonId: String?) {
    val viewModel = koinViewModel<IxdaRixViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    // ixdaRixJsonId is the Base64Cache key of a saved mix's tone id: its mix loads and the page
    // offers 返回音色广场 (UploadResultCollector kind 1).
    LaunchedEffect(ixdaRixJsonId) {
        UploadResultCollector(1, ixdaRixJsonId, viewModel).invoke()
    }
    val inputText = remember { mutableStateOf("") }
    val showConfirm = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val toast = rememberNativeToast()
    IxdaRixScreenContent(navController, rememberLazyListState(), uiState, viewModel, inputText, toast, roleId, scope, showConfirm)
    // Naming the mix before it is saved; the name is what the role shows as its voice.
    if (showConfirm.value) AlertDialog(
        onDismissRequest = { showConfirm.value = false },
        title = { Text("给声音起个名字") },
        text = { OutlinedTextField(inputText.value, { inputText.value = it.take(10) }) },
        confirmButton = {
            TextButton(onClick = {
                showConfirm.value = false
                saveToneConfig(viewModel, roleId, inputText.value, navController, scope, toast)
            }) { Text("保存") }
        },
        dismissButton = { TextButton(onClick = { showConfirm.value = false }) { Text("取消") } },
    )
}

/** Title bar of the voice maker, with back on the left. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IxdaRixTopBarContent(navController: NavController) {
    CenterAlignedTopAppBar(
        title = { Text("捏声音", color = Color.White) },
        navigationIcon = { TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = Color.White) } },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
    )
}

/**
 * The list of the voice maker: the selected voices with their controls and the category tabs, then
 * the base voices of the chosen tab, which load their next page as the list nears its end.
 */
class MakingTypeSelectionContent {
    fun dispatch(
        listScope: LazyListScope,
        uiState: State<IxdaRixUiState>,
        viewModel: IxdaRixViewModel,
        inputText: State<String>,
        toast: NativeToast,
    ) {
        listScope.item { IxdaRixItemContent(uiState, viewModel) }
        listScope.item {
            val paging = viewModel.voiceFiles.collectAsState()
            val files = paging.value.voiceFiles
            Column {
                files.indices.forEach { index -> VoiceListItem(index, files, viewModel, uiState, toast, paging) }
                FooterItem(paging)
            }
        }
    }
}

/** "完成了": a mix needs at least one voice, then a name (the confirm dialog) before it is saved. */
fun completeCharacterConfig(
    viewModel: IxdaRixViewModel,
    route: String,
    navController: NavController,
    scope: CoroutineScope,
    toast: NativeToast,
    showPhantomConfirmState: MutableState<Boolean>,
    latestProfileState: State<IxdaRixUiState>,
) {
    if (latestProfileState.value.selectedVoices.isEmpty()) {
        toast.show("请先选择音色", ToastDuration.SHORT, ToastGravity.CENTER)
        return
    }
    viewModel.stopPlayback()
    showPhantomConfirmState.value = true
}

/**
 * Saves the mix for the role and hands the saved tone's id back to the role being created
 * ("selectIxdaRix"), which then uses it as its voice.
 */
fun saveToneConfig(viewModel: IxdaRixViewModel, roleId: String, name: String, navController: NavController, scope: CoroutineScope, toast: NativeToast) {
    val state = viewModel.uiState.value
    scope.launch {
        val toneId = try {
            viewModel.repository.saveToneConfig(
                roleId, name, state.previewUrl,
                state.selectedVoices.map { TimbreWeight(it.voiceFile?.id ?: "", it.weight) },
                state.speed, state.pitch.toFloat(),
            )
        } catch (e: Exception) {
            ""
        }
        if (toneId.isEmpty()) {
            toast.show("保存失败", ToastDuration.SHORT, ToastGravity.CENTER)
            return@launch
        }
        navController.previousBackStackEntry?.savedStateHandle?.set("selectIxdaRix", toneId)
        navController.popBackStack()
    }
}
