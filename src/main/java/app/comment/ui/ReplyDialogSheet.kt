/*
 * Renders a bottom reply panel inside a full-screen touch layer and ties the text field's focus to
 * visibleState, which the rest of the sheet treats as "keyboard is up". Focus changes on the field
 * write that flag through scope. The flag then drives the panel's bottom padding animation and
 * restarts the delayed pointer loop. A tap outside the panel first clears focus while the flag is
 * true, and only when it is false hides sheetState and calls onDismiss. The send button also hides
 * sheetState first and passes the current text to onSend only once the sheet reports it is no
 * longer visible.
 */
package app.comment.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tracking.AppTheme

/**
 * 评论底部弹窗输入框
 * @param onSend 点击发送后回调，传递当前输入的文本
 * 负责渲染回复输入弹窗并处理发送逻辑。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.ReplyDialogSheet(
    scope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    textState: MutableState<String>,
    hint: String,
    onSend: (String) -> Unit
) {
    // Both are read from composition locals here because the gesture lambdas below run outside
    // composition; keyboardController can be null, hence the safe calls.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Delegated read of visibleState, so this composable recomposes when the focus flag changes;
    // that re-keys the second pointerInput and retargets the padding animation.
    val isVisible by visibleState

    // 点击空白区域关闭弹窗并收起键盘
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // 拦截点击事件：优先收起键盘，键盘已收起时关闭弹窗
                detectTapGestures(
                    onTap = {
                        // 检查键盘是否可见（通过焦点状态判断）
                        if (visibleState.value) {
                            // An outside tap while the field is focused only drops focus and the
                            // keyboard; onFocusChanged then sets visibleState to false, so the
                            // next outside tap reaches the dismiss branch.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        } else {
                            // 关闭弹窗
                            scope.launch {
                                // hide() suspends until the sheet animation ends; the completion
                                // handler also runs if the coroutine is cancelled, so the
                                // isVisible check keeps onDismiss from firing while the sheet is
                                // still showing.
                                sheetState.hide()
                            }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    onDismiss()
                                }
                            }
                        }
                    }
                )
            }
            .pointerInput(isVisible) {
                // Keyed on isVisible, so this loop is cancelled and restarted each time the focus
                // flag flips. Each pointer down that reaches it schedules a check on the main
                // thread 200 ms later, giving onFocusChanged's coroutine a chance to update
                // visibleState before the flag is read.
                awaitPointerEventScope {
                    while (true) {
                        awaitFirstDown()

                        // 延迟检查焦点状态（等待焦点事件触发）
                        android.os.Handler(
                            android.os.Looper.getMainLooper()
                        ).postDelayed({
                            // Reads visibleState when the delayed block runs, not at the time of
                            // the down, so the keyboard is hidden only if the field is still
                            // focused 200 ms after the touch.
                            if (visibleState.value) {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            }
                        }, 200)
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Because background comes before both paddings, the 16 dp inset and the animated bottom
        // space are both painted in the panel colour and belong to the same tap-swallowing area.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Color(0xFF191826))
                .fillMaxWidth()
                .padding(16.dp)
                .then(
                    Modifier.pointerInput(Unit) {
                        // 拦截面板内的点击，避免触发外层的关闭逻辑
                        detectTapGestures { }
                    }
                )
                .padding(
                    bottom = animateDpAsState(
                        targetValue = if (!isVisible) {
                            // While the field is unfocused the panel lifts itself above the
                            // navigation bar, e.g. a 48 px bar at density 2.0 gives 24 dp; with no
                            // bar reported (0 px) it falls back to 20 dp. When focused the target
                            // is 0 dp, and each change animates over 100 ms.
                            val density = LocalDensity.current
                            val navigationBarHeight = WindowInsets
                                .navigationBars
                                .getBottom(density)

                            // 弹窗未显示时添加导航栏高度的底部内边距
                            // 同时确保底部输入框完整显示
                            if (navigationBarHeight > 0) {
                                with(density) { navigationBarHeight.toDp() }
                            } else {
                                20.dp // 默认大约20dp的间距
                            }
                        } else {
                            0.dp // 弹窗显示时不添加底部内边距
                        },
                        animationSpec = tween(
                            durationMillis = 100,
                            easing = FastOutSlowInEasing
                        ),
                        label = "navigation_bar_padding"
                    ).value
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF212033), RoundedCornerShape(16.dp))
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Local composable helper so the style can read the theme font; the send label
                // builds an identical style separately.
                @Composable
                fun getTextStyle(): TextStyle =
                    TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    )

                // Shows at most 7 lines and writes every edit straight into textState, which the
                // send callback reads later. The cursor gradient runs from the bottom (start y is
                // infinite) to y = 0, purple at the bottom fading to light lavender at the top.
                androidx.compose.foundation.text.BasicTextField(
                    value = textState.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        // 监听输入框获取到焦点状态（转发到协程实现）
                        .onFocusChanged { focusState ->
                            scope.launch {
                                // The focus flag is written from a coroutine rather than inside
                                // the callback itself, so the update is deferred to scope's
                                // dispatcher.
                                visibleState.value = focusState.isFocused
                            }
                        },
                    textStyle = getTextStyle(),
                    onValueChange = {
                        textState.value = it
                    },
                    maxLines = 7,
                    cursorBrush = Brush.linearGradient(
                        colors = listOf(Color(0xFF9F51FF), Color(0xFFE6B9FF)),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(0f, 0f)
                    ),
                    decorationBox = @Composable { innerTextField ->
                        ReplyTextDecoration(textState, hint, innerTextField)
                    }
                )

                // Fixed gap between the text field and the send row.
                Spacer(modifier = Modifier.height(28.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Weighted spacer takes all free width, pushing the send button to the right
                    // edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // Remembered so the same source survives recomposition; with indication set to
                    // null the button shows no press ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .width(56.dp)
                            .height(30.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFFCE7BFF), Color(0xFFAB64FF)),
                                ),
                                shape = RoundedCornerShape(30.dp)
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                scope.launch {
                                    // Like the outside-tap path, send waits for the hide
                                    // animation. onSend receives textState.value as it is when
                                    // hiding completes, and is skipped if the sheet is still
                                    // visible, e.g. after a cancelled hide. This path never calls
                                    // onDismiss.
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        onSend(textState.value)
                                    }
                                }
                            }),
                        contentAlignment = Alignment.Center) {
                        // Fixed label, styled the same as the input text.
                        Text(
                            text = "发送",
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                            )
                        )
                    }
                }
            }
        }
    }
}
