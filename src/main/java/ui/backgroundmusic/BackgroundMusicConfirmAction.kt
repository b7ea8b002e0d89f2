package ui.backgroundmusic

import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.serialization.json.Json

/**
 * The confirm button's handler: hands the selected file back to the previous page as JSON under
 * "selectMusic" (read by the role editor) and returns; with nothing selected it only asks for a
 * choice. The same step stands as case 18 of the decompiled dispatcher app.home.ui.SwitchedAction.
 */
fun onSwitchedAction(
    viewModel: BackgroundMusicViewModel,
    navController: NavController,
    toast: NativeToast,
    musicFiles: List<MusicFile>
): () -> Unit = {
    if (viewModel.query != "") {
        val selected = musicFiles.firstOrNull { it.id == viewModel.query }
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "selectMusic", json.encodeToString(kotlinx.serialization.serializer<MusicFile?>(), selected)
        )
        navController.popBackStack()
    } else {
        toast.show("请先选择一条背景音乐", ToastDuration.SHORT, ToastGravity.CENTER)
    }
}
