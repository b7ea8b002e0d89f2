/*
 * Callable that launches a load in the view model's scope, passing 1 when mode is 0 and 0
 * otherwise.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel
import kotlinx.coroutines.launch

internal class ReceivedLikeLaunchAction(
  private val viewModel: ReceivedLikeViewModel,
  private val mode: Int
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      // Fire-and-forget launch; the job ends when viewModelScope is cancelled at view model
      // clearing.
      0 -> viewModel.viewModelScope.launch { LoadReceivedLikeCoroutine(1, viewModel)() }
      else -> viewModel.viewModelScope.launch { LoadReceivedLikeCoroutine(0, viewModel)() }
    }
  }
}
