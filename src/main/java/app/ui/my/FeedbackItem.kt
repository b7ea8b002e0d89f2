/*
 * Draws one entry of the feedback history as a rounded dark card. A background image sits under a
 * column that holds the submission time, the feedback text, a flow row filled by
 * FeedbackHistoryList and, for answered entries, a bordered reply panel. The entry is picked by
 * index from the list in FeedbackHistoryUiState, and answerTime decides both the image height and
 * whether the reply panel appears. Because uiState.value is read during composition, the card
 * redraws whenever that state changes.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.model.FeedbackInfo
import com.dalmeren.phantombox.screens.my.FeedbackHistoryUiState
import app.resources.AppResources.ImageResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource

// 具体意见反馈列表信息
@Composable
fun LazyItemScope.FeedbackItem (uiState: State<FeedbackHistoryUiState>,navController: NavController, index: Int) {
    // index must lie within feedbackHistoryList; an index past its end makes the lookup throw
    // instead of drawing an empty card.
    val feedbackHistory: FeedbackInfo = uiState.value.feedbackHistoryList[index]
    // The background and the clip use the same 12dp rounded shape, so the image inside is cut to
    // the card's corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF1F1E2D), RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column, so it is drawn underneath the text in the Box.
        Image(
            painter = painterResource(ImageResources.imageFeedbackBck),
            contentDescription = null,
            modifier = Modifier.run {
                // With no answer (answerTime 0) the image is capped at 120dp; otherwise it
                // stretches to the card's full size, which grows with the reply panel. A negative
                // answerTime also takes the full-size branch while the panel stays hidden.
                if (feedbackHistory.answerTime == 0L) height(120.dp)
                else fillMaxSize()
            },
            contentScale = ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = feedbackHistory.feedbackTimeString,
                color = Color(0xFFACA8B2),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
            )
            Text(
                text = feedbackHistory.content,
                color = Color(0xFFEDDDFF),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
            )
            // Children wrap onto a new line when they run out of width, with 8dp gaps both across
            // and between lines.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Builds FeedbackHistoryList for this entry and invokes it inside the FlowRow
                // scope, so whatever it emits is laid out by this row.
                with(FeedbackHistoryList(feedbackHistory, navController)) { invoke() }
            }
            // Only a positive answerTime shows the reply panel; 0 or a negative value leaves just
            // the submitted feedback.
            if (feedbackHistory.answerTime > 0L) {
                // Modifier order matters here: border and background cover the outer bounds, and
                // the trailing padding insets the content 14dp sideways and 12dp vertically inside
                // them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .border(
                            width = 1.dp,
                            color = Color(0x29757B89),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .background(
                            Color(0xFF161525),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the label to the left edge and the reply time to the
                    // right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,

                    ) {
                        Text(
                            text = "意见反馈",
                            color = Color(0xFFACA8B2),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                        )
                        Text(
                            text = feedbackHistory.answerTimeString,
                            color = Color(0xFFACA8B2),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                        )
                    }
                    Text(
                        text = feedbackHistory.answer,
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    )
                }
            }
        }
    }
}
