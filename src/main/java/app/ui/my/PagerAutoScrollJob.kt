/*
 * Scrolls a pager forward once every delayMillis, looping back to the first page after the last,
 * until its coroutine is cancelled.
 */
package app.ui.my

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

class PagerAutoScrollJob(
    private val delayMillis: Long,
    private val pagerState: PagerState,
    private val pages: List<Any?>
) {
    suspend fun run() {
        while (true) {
            delay(delayMillis)
            // With 3 pages, page 2 gives (2+1)%3 = 0; an empty pages list makes the modulo throw.
            val nextPage = (pagerState.currentPage + 1) % pages.size
            pagerState.animateScrollToPage(nextPage)
        }
    }
}
