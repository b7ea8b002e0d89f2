/*
 * Shows the recommendation block inside an AnimatedContent transition when the target state is
 * true, and nothing when it is false. Both branches pass showRecommend and the shared scroll
 * state, so the only difference is where a chosen item goes.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.dalmeren.phantombox.screens.home.HomeViewModel

class AnimatedContentLambda(
    private val variant: Int,
    private val viewModel: HomeViewModel,
    private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetState: Boolean) {
        if (targetState) {
            // Variant 0 sends a chosen item to the blacklist action; every other value, negative
            // ones included, sends it to the bottom-sheet action.
            when (variant) {
                0 -> recommend(viewModel, viewModel.uiState.showRecommend, scrollState) {
                    viewModel.onBlackListAction(it)
                }
                else -> recommend(viewModel, viewModel.uiState.showRecommend, scrollState) {
                    viewModel.onSolBottomSheetAction(it)
                }
            }
        }
    }

}
