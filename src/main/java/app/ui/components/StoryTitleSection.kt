/*
 * Renders a labelled multi-line text input with an optional "AI生成" button in its header, used by
 * callers that hold the text and receive edits through onTitleChange. The header row holds the
 * title, a red asterisk when isRequired is set, and the AI button, whose label comes from
 * buttonTextState. A LaunchedEffect keyed on isGenerating hands that state to
 * generatingDotsAnimation. The BasicTextField is drawn by one of two decorations, chosen by
 * isLargeTitle, and both read the same focus state. Each edit reports the new text and then
 * scrolls a 1dp anchor at the bottom of the Box into view, so the field's lower edge stays
 * visible.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.rememberNativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts as AppFontFamilies
import app.resources.LogoResources

/**
 * Story故事标题组件
 */
@Composable
fun StoryTitleSection(
    /**
     * 标题
     */
    title: String,
    /**
     * 标题内容
     */
    value: String,
    /**
     * 标题内容占位符
     */
    placeholder: String = "请输入$title",
    /**
     * 标题内容最大长度
     */
    maxLength: Int,
    /**
     * 标题内容变更回调
     */
    onTitleChange: (String) -> Unit,
    /**
     * 是否显示Ai生成按钮
     */
    showAiButton: Boolean,
    /**
     * 是否正在生成
     */
    isGenerating: Boolean = false,
    /**
     * AI生成回调
     */
    onGenerate: (() -> Unit)? = null,
    /**
     * 外层修饰符
     */
    modifier: Modifier = Modifier,
    /**
     * 标题内容最小行数
     */
    minLines: Int = 3,
    /**
     * 标题内容字重
     */
    fontWeight: FontWeight = FontWeight.W400,
    /**
     * 标题是否为必填项
     */
    isRequired: Boolean = false,
    /**
     * 是否只读（未使用）
     */
    isReadOnly: Boolean = false,
    /**
     * 是否是大标题
     */
    isLargeTitle: Boolean = false,
    /**
     * 标题框焦点变更回调
     */
    onFocusChange: ((Boolean) -> Unit)? = null,
    /**
     * 输入框背景颜色
     */
    backgroundColor: Color = Color(0xFF212033),
    /**
     * 内容区域的内边距。
     */
    contentPadding: PaddingValues = PaddingValues(start = 14.dp, top = 10.dp, end = 10.dp, bottom = 14.dp),
) {
    // The MutableState object is kept as well as the delegate, because both decorations receive
    // the object and read focus from it; isTitleFocused is only the write path used by
    // onFocusChanged.
    val titleFocusedState = remember { mutableStateOf(false) }
    var isTitleFocused by titleFocusedState

    // Starts as "AI生成" and changes only through the state passed to generatingDotsAnimation.
    val buttonTextState = remember { mutableStateOf("AI生成") }
    // Read only as the AI button's label, so each change made through buttonTextState recomposes
    // that Text.
    var dynamicButtonText by buttonTextState
    val titleLoadingState = remember { mutableStateOf(false) }
    var isTitleLoading by titleLoadingState
    // Runs on first composition and again on every change of isGenerating. Each restart cancels
    // the running coroutine first, so flipping true to false stops the earlier call at its next
    // suspension point and then calls it again with false.
    LaunchedEffect(isGenerating) {
        generatingDotsAnimation(isGenerating, titleLoadingState, buttonTextState)
    }

    // Tied to this composable's lifetime, so bringIntoView jobs launched from onValueChange are
    // cancelled when the section leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // 获取键盘高度（像素）并转换为 dp（结果当前未使用）
    val density = LocalDensity.current
    val keyboardInsets = WindowInsets.ime
    val keyboardHeightPx = keyboardInsets.getBottom(density)
    // The IME inset is read in pixels and converted with the current density; for example, 300px
    // at density 2.5 gives 120dp.
    val keyboardHeightDp = with(density) { keyboardHeightPx.toDp() }

    // iOS 上注册键盘观察者（只注册一次）
    val rememberNativeToast = rememberNativeToast()
    // This runs in the composable body, not inside an effect, so on iOS the call is made on every
    // recomposition of this function.
    if (Platform.isIOS()) {
        rememberNativeToast.registerKeyboardObserverOnce()
    }

    // 为底部锚点提供用于请求 BringIntoView 的请求器
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // The Box stacks the input Column and the bottom anchor. The anchor is aligned to the Box's
    // bottom edge, so bringing it into view scrolls a parent scroll container until the bottom of
    // the whole section is visible.
    Box(modifier = modifier){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title of the input area
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 标题
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // An empty title shows no label, but the required asterisk next to it still
                    // renders on its own.
                    if (title.isNotEmpty()){
                        Text(
                            text = title,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = fontWeight,
                                fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                            )
                        )
                    }
                    // Shown whenever isRequired is true, whether or not a title is shown.
                    if (isRequired) Text(
                        text = "*",
                        style = TextStyle(color = Color(0xFFF55762), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamilies.getAlibabaPuHuiTi())
                    )
                }

                // The button can be shown without a handler. With showAiButton true and onGenerate
                // null, the icon and label appear, but a click does nothing.
                if (showAiButton){
                    // Ai生成按钮
                    Row(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable(
                                enabled = !isGenerating,
                                onClick = {
                                    if (!isGenerating) onGenerate?.invoke()
                                }
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // AI图标
                        Image(
                            painter = painterResource(LogoResources.logoImage.value),
                            contentDescription = "AI生成",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(16.dp)
                                .height(16.dp),
                        )
                        // Uses the state-backed label so that updates from generatingDotsAnimation
                        // appear here. The linear gradient has no start or end given, so it spans
                        // the text's bounds diagonally from its top-left corner.
                        Text(
                            dynamicButtonText,
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    colors = listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF))
                                ),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                            )
                        )
                    }
                }
            }

            // Spacer to separate the title from the input area
            if (title.isNotEmpty() || showAiButton) {
                // The gap is added only when the header row has a title or the AI button. For
                // example, an empty title with only isRequired true shows the asterisk directly
                // above the field, with no spacer.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // if is large title
            if(isLargeTitle){
                // The field is controlled: it always shows the caller's value and forwards each
                // edit unchanged, so the text changes only when the caller passes back a new
                // value. minLines (3 by default) reserves height, and maxLines 7 caps it, so
                // taller text scrolls inside the field. The cursor gradient's infinite y resolves
                // to the bottom of the drawn area, so the gradient runs bottom to top, from
                // 0xFF9F51FF up to 0xFFE6B9FF. TitleFieldContent returns a composable lambda,
                // which is then invoked with innerTextField.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        onTitleChange(it)
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            isTitleFocused = focusState.isFocused
                            // Focus is written to the shared state before the caller is told, so
                            // the decoration's highlight and the caller see the same value.
                            onFocusChange?.invoke(focusState.isFocused)
                        },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                        lineHeight = 26.sp
                    ),
                    minLines = minLines,
                    maxLines = 7,
                    cursorBrush = Brush.linearGradient(
                        colors = listOf(Color(0xFF9F51FF), Color(0xFFE6B9FF)),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(0f, 0f)
                    ),
                    decorationBox = { innerTextField ->
                        TitleFieldContent(
                            backgroundColor = backgroundColor,
                            contentPadding = contentPadding,
                            highlighted = titleFocusedState,
                            text = value,
                            placeholder = placeholder,
                            maxLength = maxLength,
                        )(innerTextField)
                    }
                )
            }else{
                // Identical to the large-title branch except for the decoration.
                // CharacterCounterField takes innerTextField as a named argument instead of
                // returning a lambda, and receives the same colour, padding, focus state, text,
                // placeholder and maxLength.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        onTitleChange(it)
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            isTitleFocused = focusState.isFocused
                            // The same focus handling as the other branch, so onFocusChange fires
                            // the same way for either decoration.
                            onFocusChange?.invoke(focusState.isFocused)
                        },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                        lineHeight = 26.sp
                    ),
                    minLines = minLines,
                    maxLines = 7,
                    cursorBrush = Brush.linearGradient(
                        colors = listOf(Color(0xFF9F51FF), Color(0xFFE6B9FF)),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(0f, 0f)
                    ),
                    decorationBox = { innerTextField ->
                        CharacterCounterField(
                            containerColor = backgroundColor,
                            contentPadding = contentPadding,
                            isFocused = titleFocusedState,
                            text = value,
                            placeholder = placeholder,
                            maxLength = maxLength,
                            innerTextField = innerTextField,
                        )
                    }
                )
            }
        }

        // 底部锚点，BringIntoView 以它为目标把输入区域滚动到可见位置
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = 0.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.Transparent)
                .zIndex(1f)
                .bringIntoViewRequester(bringIntoViewRequester)
        ) {
        }
    }
}
