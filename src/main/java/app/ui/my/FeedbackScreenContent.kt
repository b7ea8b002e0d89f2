/*
 * Lays out the feedback screen body: a fixed-height dark rounded text box with a character
 * counter, then an image picker capped at one image. The text state is hoisted by the caller, and
 * every edit goes through the view model together with that state. The image list is read from
 * uiState, and images are added or removed only through view-model calls. Tapping an image hands
 * its url to a navigation callback built from navController.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.FeedbackUiState
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import app.ui.components.ImageUploadSection
import com.dalmeren.phantombox.utils.OssManager

/**
 * This function never assigns text itself; it hands the MutableState to onFeedbackTextChanged.
 * Whether typed characters appear therefore depends on that method writing the value back.
 */
@Composable
fun FeedbackScreenContent(
    paddingValues: androidx.compose.foundation.layout.PaddingValues,
    viewModel: FeedbackViewModel,
    navController: NavController,
    ossManager: OssManager,
    text: MutableState<String>,
    uiState: State<FeedbackUiState>
) {
    // The 100 dp top padding and top arrangement keep both sections at a fixed offset from the top
    // instead of spreading them over the full height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top, // 强制顶对齐
        horizontalAlignment = Alignment.Start
    ) {
        // 反馈文字框
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF212033))
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The field is only 50 dp tall inside the 200 dp box. SpaceBetween in the parent
            // Column pushes the counter row to the box's bottom edge.
            BasicTextField(
                value = text.value,
                onValueChange = { viewModel.onFeedbackTextChanged(it, text) },
                modifier = Modifier
                    .height(50.dp)
                    .background(Color.Transparent),
                textStyle = TextStyle(color = Color.White),
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    if (text.value.isEmpty()) {
                        // The hint is drawn only while the text is empty. It comes before
                        // innerTextField, so the cursor renders over it.
                        androidx.compose.material3.Text(
                            "欢迎告诉我们您的建议和意见",
                            color = Color(0xFF795F66),
                            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
                        )
                    }
                    innerTextField()
                }
            )


            // The End arrangement across the full width right-aligns the counter.
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.End),
                horizontalArrangement = Arrangement.End,
            ) {
                // Shows the current length against 300; for example, 42 typed characters read
                // 42/300. The limit is only displayed here, so any cap depends on
                // onFeedbackTextChanged.
                Text(
                    "${text.value.length}/300",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(0xFFACA8B2),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // 截图上传区
        Spacer(modifier = Modifier.height(12.dp))

        // 反馈图片选择
        ImageUploadSection(
            images = uiState.value.imageList,
            onRemoveImage = { index -> viewModel.removeImage(index) },
            maxItems = 1,
            onImageClick = { url -> NavigationLambda(navController, 0)(url) },
            onAddImage = { urls ->
                // 将选中的图片存入 ViewModel
                viewModel.addAsWorkImages(urls)
            },
            ossManager = ossManager,
        )

    }
}
