/*
 * Lays out feedback photo thumbnails as children of a FlowRow, so the caller's FlowRow wraps them
 * across lines. Each thumbnail is a 58 dp square with rounded corners, cropped to fill. A tap
 * hands the NavController, the feedback entry and the image index to ClickActionLambda.
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.imageload.AvatarImage
import com.dalmeren.phantombox.model.FeedbackInfo

@OptIn(ExperimentalLayoutApi::class)
class FeedbackHistoryList(
    private val feedbackInfo: FeedbackInfo,
    private val navController: NavController
) {
    /**
     * As a member extension on FlowRowScope, this can only be called inside a FlowRow content
     * block with this object in scope.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        // One thumbnail is drawn per image, and an empty imgList draws nothing. The index tells
        // the picture viewer which image was tapped.
        feedbackInfo.imgList.forEachIndexed { index, image ->
            AvatarImage(
                url = image,
                contentDescription = null,
                modifier = Modifier
                    .size(58.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { ClickActionLambda(navController, feedbackInfo, index)() },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
