package app.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.screens.home.HomeViewModel

class PageBodyComposable(
    private val topPadding: Dp, private val viewModel: HomeViewModel, private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke() {
        // The body is drawn only when there is no top padding and the feed is not empty; otherwise
        // nothing is emitted.
        if (topPadding == 0.dp) {
            if (!viewModel.uiState.isEmptyState) {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // Animates the recommendations in and out when the bulb's flag (showFullIntroduce,
                    // which ActionLambda2 case 0 toggles) flips. A tapped suggestion fills the input.
                    AnimatedContent(targetState = viewModel.uiState.showFullIntroduce) { targetState ->
                        if (targetState) {
                            recommend(viewModel, viewModel.uiState.showFullIntroduce, scrollState) {
                                viewModel.setInputValue(TextFieldValue(it))
                            }
                        }
                    }
                }
            }
        }
    }
}
