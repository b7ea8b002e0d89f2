/*
 * Lays out the feedback-history screen body. When the state's list has entries, they appear in a
 * lazily composed column with one FeedbackItem per index and 12dp gaps. Otherwise a centered
 * illustration and a hint are shown. FeedbackItem receives the whole state holder, the
 * NavController and an index rather than the entry, so it looks the entry up itself. The branch is
 * chosen from uiState.value on each composition, so the screen switches as soon as the list
 * empties or fills.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.AppResources
import app.resources.emptyFeedback
import com.dalmeren.phantombox.screens.my.FeedbackHistoryUiState
import org.jetbrains.compose.resources.painterResource

class FeedbackHistoryContentLambda(
    private val uiState: State<FeedbackHistoryUiState>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Spacing comes from fixed padding, with 100dp at the top, rather than from the scaffold's
        // innerPadding.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { ->
            if (!uiState.value.feedbackHistoryList.isEmpty()) {
                // items is given only the list size, so each row gets an index from 0 to size-1.
                // For three entries, FeedbackItem is called with 0, 1 and 2 as those rows come
                // into view.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = {
                        items(uiState.value.feedbackHistoryList.size) { FeedbackItem(uiState, navController, it) }
                    },
                )
            } else {
                // Empty state: image and hint, centered and lifted slightly above the middle
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .offset(y = (-100).dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Wrapping to its content lets the enclosing Box center the image and hint
                    // together as one block.
                    Column(
                        modifier =
                            Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // FillBounds stretches the drawable to exactly 240 by 240 dp, whatever its
                        // own aspect ratio.
                        Image(
                            painter = painterResource(AppResources.drawable.emptyFeedback),
                            contentDescription = null,
                            modifier = Modifier.size(240.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                        // A 12dp gap separates the illustration from the hint text below it.
                        Spacer(modifier = Modifier.height(12.dp))
                        // The hint is a fixed string drawn in white at 35% alpha, so it appears
                        // dimmed against the background.
                        Text(
                            text = "暂无反馈记录~",
                            style =
                                TextStyle(
                                    color = Color(0xFFFFFFFF).copy(alpha = 0.35f),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 20.sp,
                                ),
                        )
                    }
                }
            }
        }
    }
}
