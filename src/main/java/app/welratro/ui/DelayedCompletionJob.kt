/*
 * Two ViewModel helpers that launch in viewModelScope and return at once: one calls refresh with
 * an empty completion callback after a 500 ms pause, the other stores the fetched remaining times
 * in the UI state.
 */
package app.welratro.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 延迟500毫秒后刷新
 */
private fun WelraTroViewModel.runDelayedCompletion() {
    viewModelScope.launch {
        delay(500)
        refresh(onCompleted = {})
    }
}

/**
 * 获取剩余次数并更新状态
 */
private fun WelraTroViewModel.refreshRemainingTimes() {
    viewModelScope.launch {
        try {
            val remainingTimes = welraTroRepository.createRoleApi.getRemainingTimes()
            mutableUiState.update { currentState ->
                currentState.copy(remainingTimes = remainingTimes)
            }
        } catch (e: Exception) {
            // On failure the exception is printed and remainingTimes keeps its old value.
            e.printStackTrace()
        }
    }
}
