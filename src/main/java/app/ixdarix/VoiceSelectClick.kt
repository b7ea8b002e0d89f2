/*
 * Handles a click on a voice entry by toggling that entry's voice in the view model's selection,
 * wrapping voiceFile in a new SelectedVoice on each click. Before toggling, it checks how many
 * voices uiState currently holds and shows a short centered toast once four or more are selected.
 */
package app.ixdarix

import androidx.compose.runtime.State

import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixUiState
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast

/**
 * Implementing Function0<Unit> lets an instance be passed wherever a () -> Unit click callback is
 * expected. All inputs are fixed at construction except the selection size, which is read from
 * uiState at click time.
 */
class VoiceSelectClick(
    private val toast: NativeToast,
    private val viewModel: IxdaRixViewModel,
    private val voiceFile: VoiceFile,
    private val uiState: State<IxdaRixUiState>,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                // Hint when the selection is already full; the voice is still handed to the view model
                if (uiState.value.selectedVoices.size >= 4) {
                    toast.show(
                        "\u6700\u591a\u53ef\u9009\u62e94\u4e2a\u97f3\u8272",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
                viewModel.toggleSelectedVoice(SelectedVoice(voiceFile))
            }
            else -> {
                if (uiState.value.selectedVoices.size >= 4) {
                    toast.show(
                        "\u6700\u591a\u53ef\u9009\u62e94\u4e2a\u97f3\u8272",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                }
                viewModel.toggleSelectedVoice(SelectedVoice(voiceFile))
            }
        }
    }
}
