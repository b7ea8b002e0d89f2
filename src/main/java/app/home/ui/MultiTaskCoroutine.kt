package app.home.ui

import app.home.HomeChatLoader
import com.dalmeren.phantombox.screens.home.HomeViewModel

/**
 * Opens a work's chat session: binds sessionId to the page of workId, then loads that session's
 * history into the current page.
 */
class MultiTaskCoroutine(
    private val viewModel: HomeViewModel,
    private val workId: String,
    private val sessionId: String,
) {
    suspend operator fun invoke() {
        viewModel.bindSession(workId, sessionId)
        HomeChatLoader(1, viewModel) {}()
    }
}
