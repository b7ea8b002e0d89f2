/*
 * Draws a right-aligned bubble that holds an optional cropped image above optional text, and gives
 * it a popup menu. A layout callback records the bubble's window position, and a long press flips
 * curtShow, which composes SimplePopupMenu at that position. The popup's first action copies text,
 * shows a toast and closes the popup, the same three steps CopyTextAction runs; its third action
 * closes the popup and raises dropdownShow. Clicking the image opens ImagePreviewDialog through
 * imgClickShow. Every flag is remembered per call site, so each bubble keeps its own popup and
 * preview state.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.LocalHomeViewModel
import app.imageload.AvatarImage
import app.ui.components.ImagePreviewDialog
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.launch

/**
 * The caller's modifier styles only the inner bubble, while the outer Box always fills the width
 * and pins the bubble to the right edge. An empty imageUrl drops the image and empty text drops
 * the text; if both are empty, only the padded grey background remains.
 */
@Composable
fun RightDialogueContent(
    navController: NavController,
    text: String,
    imageUrl: String,
    score: String? = null,
    title: String? = null,
    t1: String? = null,
    t2: String? = null,
    t3: String? = null,
    scrollState: ScrollState? = null,
    modifier: Modifier,
    showMore: Boolean = false
) {
    // 0.根 控制弹窗
    val composeView = LocalClipboardManager.current
    val modelView: HomeViewModel = LocalHomeViewModel.current
    // Work launched in this scope is cancelled when this call leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Despite its name, this holds the bubble's top-left corner in window coordinates, not the
    // press point, and it is refreshed on every layout pass. For example, a bubble laid out at
    // x=300 px, y=800 px stores Offset(300f, 800f), and its packed Long is what SimplePopupMenu
    // receives.
    var tapCoordinates by remember { mutableStateOf(Offset.Zero) }
    // Popup visibility: a long press toggles it, and the dismiss callback and each of the three
    // popup actions clear it.
    var curtShow by remember { mutableStateOf(false) }
    // Set only by the popup's third action, which clears curtShow in the same step.
    var dropdownShow by remember { mutableStateOf(false) }
    // Set by clicking the image and cleared only by the preview dialog's onDismiss.
    var imgClickShow by remember { mutableStateOf(false) }
    // CenterEnd alignment inside a full-width box is what pushes the bubble to the right, whatever
    // width the bubble itself measures.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // 1.文本 图片
        Box(
            modifier = modifier
                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                    tapCoordinates = coordinates.localToWindow(Offset.Zero)
                }
                .pointerInput(Unit) {
                    // Only long presses are handled here. When showMore is true the handler does
                    // nothing, so the popup cannot be opened from this bubble.
                    detectTapGestures(
                        onLongPress = { if (!showMore) curtShow = !curtShow }
                    )
                } //点击监听
                .background(
                    color = Color(0xFFE9E9E9).copy(alpha = 0.9f),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Stacks the image above the text with a 12 dp gap, both left-aligned inside the
            // bubble.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // 1.1 图片（可选）
                if (imageUrl.isNotEmpty()) {
                    // The image is fixed at 242 by 200 dp, cropped to fill that box and clipped to
                    // 8 dp corners on all sides. Its click has no indication, so tapping shows no
                    // ripple and only opens the preview.
                    AvatarImage(
                        url = imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .width(242.dp)
                            .height(200.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 8.dp,
                                    topEnd = 8.dp,
                                    bottomEnd = 8.dp,
                                    bottomStart = 8.dp
                                )
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                imgClickShow = true
                            },
                        contentScale = ContentScale.Crop
                    )
                    // The dialog sits inside the imageUrl check, so it is composed only while
                    // imageUrl is non-empty; if the url becomes empty while the dialog is open,
                    // the dialog leaves the composition but imgClickShow stays true.
                    if (imgClickShow) {
                        ImagePreviewDialog(
                            imagePath = imageUrl, onDismiss = { imgClickShow = false })
                    }
                }
                // 1.2 文本（可选）
                if (text.isNotEmpty())
                    // Drawn below the image, or alone at the top of the bubble when there is no
                    // image.
                    TextContent(text, 0xFF000000)
            }
        }
    }

    // 2.弹窗
    if (curtShow) {
        // 2.1 PopupView
        SimplePopupMenu(
            tapCoordinates.packedValue,
            onDismiss = { curtShow = false },
            onAction1 = {
                composeView.setText(AnnotatedString(text))
                NativeToast.show("复制成功", ToastDuration.SHORT, ToastGravity.CENTER)
                curtShow = false
            },
            onAction2 = {
                curtShow = false
                coroutineScope.launch {
                    // The scroll runs after this call returns in the same coroutine, so it targets
                    // the bottom as measured then; with a null scrollState nothing scrolls.
                    // fetchImageReason stands nowhere (no view model member takes the text with these four ids).
                    throw UnsupportedOperationException("RightDialogueContent: fetchImageReason stands nowhere")
                    scrollState?.let { it.animateScrollTo(it.maxValue) }
                }
            },
            onAction3 = {
                curtShow = false
                dropdownShow = true
            }
        )
    }
    // 2.2 弹窗内容
    if (dropdownShow) {
        // Stays open until its dismiss callback clears dropdownShow; the popup is already closed
        // when it appears.
        // LabelListDialog and the view model's label list stand nowhere; the popup's third action (CopyBackMenu
        // shows two) is the only way here.
        throw UnsupportedOperationException("RightDialogueContent: LabelListDialog stands nowhere")
        /* LabelListDialog(
            navController,
            modelView.labels,
            modelView.selectedIndex,
            modelView.isLoading,
            null,
            { modelView.loadMoreLabels() },
            { modelView.selectLabel(it) },
            { modelView.refreshLabels() },
            { dropdownShow = false }
        ) */
    }
}
