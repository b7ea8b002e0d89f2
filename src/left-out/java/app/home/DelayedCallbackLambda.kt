/*
 * Checks a message's status through the home API and runs onTrue when it qualifies, swallowing
 * every exception along the way.
 */
package app.home

import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.delay

suspend fun checkDelay(
    viewModel: HomeViewModel,
    messageId: String,
    isReady: Boolean,
    onTrue: () -> Unit,
) {
    if (isReady) {
        try {
            // A null answer from the API counts as not ready, so onTrue is skipped.
            viewModel.repository.homeApi.isReady(messageId)?.let { isReady ->
                if (isReady) {
                    onTrue()
                }
            }
        } catch (e: Exception) {
        }
    } else {
        try {
            if (viewModel.repository.homeApi.isPending(messageId)) {
                // A pending message gets onTrue after a fixed 500 ms wait, without checking its
                // status again.
                delay(500)
                try {
                    onTrue()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }
}
