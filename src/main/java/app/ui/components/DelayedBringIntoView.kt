package app.ui.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Only requester is read here; kind is carried along without being used in invoke.
 */
class DelayedBringIntoView(
        val kind: Int,
        val requester: BringIntoViewRequester
) {
    // Waits 100 ms, then brings the requester's target into view
    suspend operator fun invoke() {
        // delay is cancellable, so cancelling the caller here skips bringIntoView.
        delay(100)
        requester.bringIntoView()
    }
}
