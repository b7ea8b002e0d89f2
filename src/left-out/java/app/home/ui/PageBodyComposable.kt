package app.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.screens.home.HomeViewModel

class PageBodyComposable(
    private val topPadding: Dp, private val viewModel: HomeViewModel, private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke() {
        // The body is drawn only when there is no top padding and isBodyHidden is false; otherwise
        // nothing is emitted.
        if (topPadding == 0.dp) {
            if (!viewModel.uiState.isBodyHidden) {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // Animates the recommendations in and out when showRecommend flips. Actions
                    // always go to the blacklist handler, the same as variant 0 of
                    // AnimatedContentLambda.
                    AnimatedContent(targetState = viewModel.uiState.showRecommend) { targetState ->
                        if (targetState) {
                            recommend(viewModel, viewModel.uiState.showRecommend, scrollState) {
                                viewModel.onBlackListAction(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
