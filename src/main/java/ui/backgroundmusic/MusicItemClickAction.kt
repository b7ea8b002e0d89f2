package ui.backgroundmusic

import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile

/**
 * 🎵 音乐项点击动作
 */
class MusicItemClickAction(
    @JvmField val viewModel: BackgroundMusicViewModel,
    @JvmField val file: MusicFile,
    @JvmField val action: Int
) : () -> Unit {

    /**
     * Action codes 0 and 2 toggle the selection, 1 and any other code play or stop it. An empty
     * query means nothing is selected.
     */
    override fun invoke() {
        when (action) {
            // 再次点击已选中的音乐时取消选中
            0 -> viewModel.query = if (viewModel.query == file.id) "" else file.id
            1 -> viewModel.togglePlaying(file)
            // This is the same toggle as code 0.
            2 -> viewModel.query = if (viewModel.query == file.id) "" else file.id
            else -> viewModel.togglePlaying(file)
        }
    }
}
