/*
 * Builds a bottom interaction panel: a rounded input box with an optional attached image
 * thumbnail, a set of action icons and an animated tool area below it. InteroperateArea reads the
 * state from HomeViewModel and keeps a local TextFieldValue for the text being typed. It passes
 * values and callbacks down to InputArea, which lays out the text field or the voice label and
 * picks which icons to show. Edits, sends, toggles and size changes flow back up through those
 * callbacks into the view model, and BottomTools shows or hides the tools when expandTools
 * changes. ImageItem and ToolIconButton each render a single thumbnail or a single square icon
 * button.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableResources
import app.resources.ImageResources2
import app.imageload.AvatarImage
import app.home.LocalHomeViewModel
import app.tracking.AppFonts
import app.ui.components.ImagePreviewDialog
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.KeyboardHelper
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * 底部工具区域
 */
@Composable
fun BottomTools(visible: Boolean, color: Color) {
    // The scope, the injected OssManager and the picker flag are created outside
    // AnimatedVisibility. They therefore stay alive while the tools are hidden, and
    // showPickerSheet keeps its value across hide and show.
    val scope = rememberCoroutineScope()
    val viewModel = LocalHomeViewModel.current
    val ossManager = koinInject<OssManager>()
    val showPickerSheet = remember { mutableStateOf(false) }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // BottomToolsContent returns a lambda that takes the AnimatedVisibilityScope, and it is
        // called at once with this so the content can use that scope.
        BottomToolsContent(scope, ossManager, viewModel, color, showPickerSheet)(this)
    }
}

/**
 * 图片项
 */
@Composable
fun ImageItem(path: String) {
    val viewModel = LocalHomeViewModel.current
    val showPreview = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // Tapping the 52 dp thumbnail opens the preview. The interaction source with a null indication
    // means the tap draws no ripple.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .size(52.dp)
            .clickable(interactionSource, null) {
                showPreview.value = true
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The image is cropped to fill the square and clipped with 8 dp corners on all four sides.
        AvatarImage(
            url = path,
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    )
                ),
            contentScale = ContentScale.Crop
        )
        // This inner clickable takes the tap first, so pressing the corner icon calls clearError
        // and removes the attached image without opening the preview.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(1.dp)
                .clickable {
                    viewModel.clearError()
                    // Setting messageImage to empty makes InteroperateArea pass an empty label. On
                    // the next recomposition this thumbnail is dropped, and the expand or close
                    // icon can show again if no text is typed.
                    viewModel.setUiState(viewModel.getUiState().copy(messageImage = ""))
                },
            contentAlignment = Alignment.TopStart
        ) {
            val icon = DrawableResources.close
            Image(
                painter = painterResource(icon),
                contentDescription = "删除",
                modifier = Modifier.size(16.dp)
            )
        }
    }

    // The dialog exists only while showPreview is true, and its dismiss callback resets the flag,
    // so each tap on the thumbnail opens a fresh dialog.
    if (showPreview.value) {
        ImagePreviewDialog(path, onDismiss = { showPreview.value = false })
    }
}

/**
 * 输入区域
 */
@Composable
fun InputArea(
    value: TextFieldValue,
    label: String,
    placeholder: String,
    color: Color,
    showVoice: Boolean,
    isSending: Boolean,
    isExpanded: Boolean,
    focusRequester: FocusRequester,
    onSizeChanged: (IntSize) -> Unit,
    onHeightChanged: (Dp) -> Unit,
    onDone: () -> Unit,
    onToggle: () -> Unit,
    onInsertBrackets: () -> Unit,
    onSend: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit
) {
    // Focus is tracked locally. It decides the value passed to CustomTextField below and whether
    // the bracket button appears.
    val isFocused = remember { mutableStateOf(false) }
    val density = LocalDensity.current

    // Two backgrounds are layered: the given colour at 90% alpha, with a translucent black overlay
    // drawn on top that darkens it. onSizeChanged comes after every padding modifier, so the pixel
    // size it reports leaves out the 16 dp outer margins and the 14 dp inner horizontal padding.
    // The reported height is that of the rounded box, which is at least 50 dp.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .background(color.copy(alpha = 0.9f), RoundedCornerShape(16.dp))
            .background(Color(0x33000000), RoundedCornerShape(16.dp))
            .padding(horizontal = 14.dp)
            .onSizeChanged(onSizeChanged),
        contentAlignment = Alignment.Center
    ) {
        // The column's measured height is converted from pixels to dp with the current density and
        // passed out each time the column is positioned. For example, 150 px at density 3 becomes
        // 50 dp.
        Column(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                onHeightChanged(with(density) { coordinates.size.height.toDp() })
            },
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // A non-empty attached image path shows as a thumbnail above the text row.
            if (label.isNotEmpty()) {
                ImageItem(label)
            }
            // Bottom alignment keeps the icon group level with the bottom of the field when the
            // field becomes taller than one line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In voice mode a centred bold label takes the place of the text field.
                    if (showVoice) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "按住说话",
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(700),
                                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                    textAlign = TextAlign.Center,
                                )
                            )
                        }
                    } else {
                        // Focus changes update isFocused, which switches the number passed here
                        // between 6 when focused and 1 otherwise. The same onSend callback used by
                        // the send icon is also handed to the field.
                        CustomTextField(
                            value,
                            onValueChange,
                            Modifier
                                .weight(1f)
                                .heightIn(min = 50.dp)
                                .onFocusChanged {
                                    isFocused.value = it.isFocused
                                }
                                .focusRequester(focusRequester),
                            true,
                            VisualTransformation.None,
                            if (isFocused.value) 6 else 1,
                            onSend,
                            {}
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The bracket button is shown only while the field has focus.
                    if (isFocused.value) {
                        Box(
                            modifier = Modifier
                                .height(50.dp)
                                .clickable(remember { MutableInteractionSource() }, null) {
                                    onInsertBrackets()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            val icon = ImageResources2.parentheses
                            Image(
                                painter = painterResource(icon),
                                contentDescription = "小括号",
                                modifier = Modifier.size(22.dp)
                            )
                        }
                    }
                    // With no text and no image, the last icon toggles the tool area, showing
                    // close when expandTools is true and expand otherwise. It becomes the send
                    // button as soon as text is typed or an image is attached. For example, empty
                    // text with an attached image gives isSending false but a non-empty label, so
                    // send shows.
                    if (!isSending && label.isEmpty()) {
                        Box(
                            modifier = Modifier
                                .height(50.dp)
                                .clickable(remember { MutableInteractionSource() }, null) {
                                    onToggle()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            val icon = if (isExpanded) DrawableResources.close else DrawableResources.expand
                            Image(
                                painter = painterResource(icon),
                                contentDescription = if (isExpanded) "关闭" else "展开",
                                modifier = Modifier
                                    .size(22.dp)
                                    .clip(RoundedCornerShape(16.dp))
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .height(50.dp)
                                .clickable(remember { MutableInteractionSource() }, null) {
                                    onSend()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            val icon = ImageResources2.send
                            Image(
                                painterResource(icon),
                                contentDescription = "发送",
                                modifier = Modifier.size(22.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * 交互面板组件
 */
@Composable
fun InteroperateArea(
    viewModel: HomeViewModel,
    source: String,
    pageScrollState: ScrollState,
    modifier: Modifier,
    onClick: (Dp) -> Unit
) {
    // The state is read once per recomposition. Callbacks below that use uiState see the values
    // from the composition they were built in, while those that call getUiState() again read the
    // latest values.
    val uiState = viewModel.getUiState()
    // 本地状态
    val inputValue = remember { mutableStateOf(uiState.textFieldValue) }
    val label = remember { mutableStateOf(uiState.message) }
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val ossManager = koinInject<OssManager>()
    val isFocused = remember { mutableStateOf(false) }

    // Runs on first composition and again each time textFieldValue changes. It replaces the local
    // copy and requests focus unless voice mode is on.
    LaunchedEffect(uiState.textFieldValue) {
        inputValue.value = uiState.textFieldValue
        if (!uiState.showVoice) {
            focusRequester.requestFocus()
        }
    }
    // When the message changes, the local text is reset from textFieldValue without moving focus.
    LaunchedEffect(uiState.message) {
        inputValue.value = uiState.textFieldValue
    }
    // Reads the state afresh rather than using the captured uiState, so a backtrack picks up the
    // latest textFieldValue.
    LaunchedEffect(uiState.backtrackMessage) {
        inputValue.value = viewModel.getUiState().textFieldValue
    }

    // expand is true while the height given to the OnKeyboardShown callback is positive. It only
    // controls the bottom spacer below.
    val expand = remember { mutableStateOf(false) }
    KeyboardHelper.OnKeyboardShown { height ->
        expand.value = height > 0
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Stacks the input box, the animated tools and, when needed, a spacer for the bottom
        // system bar inset.
        Column {
            val text = inputValue.value
            // Sending state is derived from the typed text (the send button shows while there is
            // some), while the image shown in the input is uiState.messageImage.
            val isSending = text.text.isNotEmpty()
            // Callbacks write back through copy() on a fresh getUiState(). onSizeChanged stores
            // the reported box height in pixels as inputHeight, and onHeightChanged forwards the
            // column height in dp to onClick. onToggle flips expandTools relative to the captured
            // state, then scrolls the page to its end. onInsertBrackets appends "()" and places
            // the cursor between the brackets, so "ab" (length 2) becomes "ab()" with the cursor
            // at 3. onValueChange updates the local copy and the view model together.
            InputArea(
                value = text,
                label = uiState.messageImage,
                placeholder = source,
                color = uiState.primaryColor,
                showVoice = uiState.showVoice,
                isSending = isSending,
                isExpanded = uiState.expandTools,
                focusRequester = focusRequester,
                onSizeChanged = { size ->
                    viewModel.setUiState(viewModel.getUiState().copy(inputHeight = size.height))
                },
                onHeightChanged = { height ->
                    onClick(height)
                },
                onDone = {
                    viewModel.setInputValue(uiState.textFieldValue)
                },
                onToggle = {
                    viewModel.setUiState(viewModel.getUiState().copy(expandTools = !uiState.expandTools))
                    scope.launch { pageScrollState.animateScrollTo(pageScrollState.maxValue) }
                },
                onInsertBrackets = {
                    val current = inputValue.value
                    inputValue.value = TextFieldValue(current.text + "()", TextRange(current.text.length + 1))
                },
                onSend = {
                    viewModel.setUserInput(inputValue.value.text)
                    // An attached image goes out as an image message (kind 1), text alone as kind 2.
                    scope.launch { HomeActionLambda2(if (uiState.messageImage.isEmpty()) 2 else 1, scope, viewModel, pageScrollState)() }
                    inputValue.value = TextFieldValue()
                    // The view model's copy is cleared too (as the send click, SwitchedAction kind 2, clears
                    // the input), else the message effect above puts the sent text back in the field.
                    viewModel.setInputValue(TextFieldValue())
                    scope.launch { pageScrollState.animateScrollTo(pageScrollState.maxValue) }
                },
                onValueChange = { newValue ->
                    inputValue.value = newValue
                    viewModel.setInputValue(newValue)
                }
            )
            // Shown only while expandTools is true, and tinted with the same primary colour as the
            // input box.
            BottomTools(uiState.expandTools, uiState.primaryColor)
            // The spacer appears when the source is not 首页 and no positive keyboard height is
            // reported. It is as tall as the system bars' bottom inset and keeps the panel above
            // the bottom system bar.
            if (source != "首页" && !expand.value) {
                Spacer(
                    modifier = with(Modifier) {
                        height(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding())
                    }
                )
            }
        }
    }
}

/**
 * 工具按钮
 */
@Composable
fun ToolIconButton(
    modifier: Modifier = Modifier,
    icon: DrawableResource,
    tint: Color,
    description: String,
    onClick: () -> Unit
) {
    // The caller's modifier goes to the inner Box rather than the Surface, so the outer size stays
    // 74 dp. Clipping before the backgrounds keeps the Surface's click ripple inside the 16 dp
    // rounded corners. The two layered backgrounds give the same darkened tint as the input box.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(74.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(tint, RoundedCornerShape(16.dp))
            .background(Color(0x33000000), RoundedCornerShape(16.dp)),
        color = Color.Transparent
    ) {
        // The icon is centred at its own size. The image itself gets no tint, because the tint
        // parameter only colours the background.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(icon),
                contentDescription = description
            )
        }
    }
}
