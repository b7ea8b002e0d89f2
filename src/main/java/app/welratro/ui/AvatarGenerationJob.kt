package app.welratro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.compose.NavHostActionHandler
import app.home.ui.GraphicsOffsetModifier
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import app.tracking.downloadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.DensityUtils

/**
 * 下载所选生成图片，成功后在 ViewModel 作用域中继续处理；下载失败或无结果时复位状态。
 */
internal class AvatarGenerationJob(
    private val isGenerating: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int?>,
    private val busy: MutableState<Boolean>,
    private val uiState: State<WelraTroUiState>,
    private val viewModel: WelraTroViewModel,
    private val density: Density,
    private val offsetDp: State<Dp>,
    private val radiusDp: State<Dp>,
    private val navController: NavController,
    private val navigated: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Downloads the selected generated image and hands it to ImageProcessJob (cropToNavHost). Otherwise it resets
     * the flags.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an active generation or a selection, the job returns before touching busy or any
        // other flag.
        if (!isGenerating.value || selectedIndex.value == null) return

        busy.value = true
        // The URL and id are both taken from the entry at the selected index.
        val imageUrl = uiState.value.generatedImageList[selectedIndex.value!!].url
        val imageId = uiState.value.generatedImageList[selectedIndex.value!!].id
        try {
            val data = downloadImage(imageUrl)
            if (data != null) {
                val base64 = data.base64Data
                // Both pixel values are derived from the current density.
                val offsetPx = DensityUtils.dpToPx(offsetDp.value, density)
                val radiusPx = with(density) { radiusDp.value.toPx() }
                // Processing runs in viewModelScope, so it is not bound to the calling scope. The
                // busy, isGenerating and selectedIndex states are handed to its handlers.
                // ImageProcessJob(…, 0) is cropToNavHost, the crop to that box; its error handler
                // (ScrollGraphicsLambda type 2) is GraphicsOffsetModifier mode 2.
                val onCropped = NavHostActionHandler(
                    data,
                    navController,
                    imageId,
                    navigated,
                    busy,
                    isGenerating,
                    selectedIndex
                )
                val onFailed = GraphicsOffsetModifier(
                    busy as MutableState<Any?>,
                    isGenerating as MutableState<Any?>,
                    selectedIndex as MutableState<Any?>,
                    2
                )
                viewModel.viewModelScope.launch {
                    cropToNavHost(base64, offsetPx, radiusPx, { onCropped.invoke(it) }, onFailed)
                }
                // Skips the reset below, so busy stays true once processing has been launched.
                return
            }
        } catch (_: Exception) {
            // 出错时与无结果一样复位状态
        }
        // Reached on a null download or any caught Exception.
        busy.value = false
        isGenerating.value = false
        selectedIndex.value = null
    }
}
