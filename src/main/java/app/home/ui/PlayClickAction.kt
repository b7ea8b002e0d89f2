/*
 * Acts as a click handler whose behaviour depends on which public constructor built it. Passing
 * url first selects mode 0, and passing viewModel first selects mode 1. Each mode that proceeds
 * sets the playing flag to false before calling the view model.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.home.HomeViewModel

class PlayClickAction private constructor(
    private val mode: Int,
    private val viewModel: HomeViewModel,
    private val url: String?,
    private val title: String?,
    private val isPlayingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 copies url and title into the home state.
                if (url == null) return
                isPlayingState.value = false
                viewModel.setShowDialog(true)
                viewModel.setUiState(
                    viewModel.getUiState().copy(
                        rewriteMessageId = url
                    )
                )
                viewModel.setUiState(
                    viewModel.getUiState().copy(
                        rewriteContent = title!!
                    )
                )
            }
            else -> {
                setStateValue(isPlayingState, false)
                println("点击播放")
                // Either !! throws NullPointerException if its value is null, after the flag has
                // already been cleared.
                viewModel.onMessageAction(url!!, title!!)
            }
        }
    }

    constructor(
        url: String?,
        viewModel: HomeViewModel,
        title: String?,
        isPlayingState: MutableState<Boolean>
    ) : this(0, viewModel, url, title, isPlayingState)

    constructor(
        viewModel: HomeViewModel,
        url: String?,
        title: String?,
        isPlayingState: MutableState<Boolean>
    ) : this(1, viewModel, url, title, isPlayingState)
}
