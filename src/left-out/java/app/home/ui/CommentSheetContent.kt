/*
 * Builds the body of a comment bottom sheet: a header, a comment list and an input footer, stacked
 * in a column above an animated bottom padding. The footer's focus changes write into
 * sheetVisible, which then drives the padding animation, a full-screen tap overlay and the list's
 * bottomBarVisible flag. The focus manager and keyboard controller are stored in shared refs so
 * that every tap handler can clear focus and hide the keyboard. Content must run inside a
 * ColumnScope, such as a sheet's content lambda, because the header and body rely on weight.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All state and callbacks come in through the constructor, so one instance can be kept across
 * recompositions while Content reads the current values.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CommentSheetContent(
    private val focusManagerRef: Ref.ObjectRef<FocusManager?>,
    private val keyboardControllerRef: Ref.ObjectRef<SoftwareKeyboardController?>,
    private val sheetVisible: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val onTextSubmit: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val comments: List<CommentItem>,
    private val onReply: (CommentItem) -> Unit,
    private val onSend: (String, CommentItem?) -> Unit

) {

    @Composable
    fun ColumnScope.Content() {

        // Held across recompositions. Only the body's focus request changes it, and it is passed
        // to the footer.
        var commentText by remember { mutableStateOf("发表友善评论") }

        // 初始化 FocusManager 和 KeyboardController
        focusManagerRef.element = LocalFocusManager.current
        // Both refs are refilled on every recomposition, so the handlers below read whatever the
        // composition locals provided last.
        keyboardControllerRef.element = LocalSoftwareKeyboardController.current

        // This is a snapshot taken at composition time and passed to CommentBody. The handlers
        // here read the ref instead.
        val focusManager = focusManagerRef.element

        // 点空白处收起键盘的 modifier
        val clearFocusModifier = Modifier.pointerInput(Unit) {
            detectTapGestures {
                focusManagerRef.element?.clearFocus()
                keyboardControllerRef.element?.hide()
            }
        }.pointerInput(sheetVisible.value) {
            // 检测键盘隐藏
            if (!sheetVisible.value) {
                // The block is keyed on sheetVisible.value, so it restarts on each change and
                // installs tap detection only while the flag is false.
                detectTapGestures {
                    focusManagerRef.element?.clearFocus()
                    keyboardControllerRef.element?.hide()
                }
            }
        }.padding(top = 200.dp).background(Color(0xFF496B94))

        // ModalBottomSheet内容
        Column(
            modifier = clearFocusModifier.padding(bottom = run {
                // 检测系统导航栏状态
                val navigationBarHeight = WindowInsets.navigationBars.getBottom(LocalDensity.current)
                val hasNavigationBar = navigationBarHeight > 0
                // The padding uses the navigation bar height when there is one, else 20.dp. For
                // example, 48px at density 2 gives 24.dp. While sheetVisible is true the target is
                // 0.dp, reached over 100 ms.
                val systemPadding = if (hasNavigationBar) LocalDensity.current.run { navigationBarHeight.toDp() } else 20.dp
                
                // 使用动画效果
                androidx.compose.animation.core.animateDpAsState(
                    targetValue = if (sheetVisible.value) 0.dp else systemPadding,
                    animationSpec = androidx.compose.animation.core.tween(
                        durationMillis = 100,
                        easing = androidx.compose.animation.core.FastOutSlowInEasing
                    ),
                    label = "navigation_bar_padding"
                ).value
            }).background(Color(0xFF496B94))
        ) {

            // weight(1f) gives this box all the height the footer leaves, so the footer stays
            // pinned at the bottom.
            Box(
                modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart
            ) {

                Column {

                    CommentHead(onCloseClick = {
                        coroutineScope.launch {
                            // 隐藏底部弹窗
                            sheetState.hide()
                            // The dismiss callback runs only after the hide animation completes,
                            // because hide suspends until then.
                            onDismiss()
                        }
                    })

                    // The body's focus request changes the footer text before it moves focus to
                    // the footer via the shared requester.
                    CommentBody(
                        modifier = Modifier.weight(1f),
                        comments = comments,
                        bottomBarVisible = sheetVisible.value,
                        focusManager = focusManager,
                        keyboardController = keyboardControllerRef.element,
                        onFocusRequest = {
                            commentText = "发表友善的评论"
                            focusRequester.requestFocus()
                        },
                        onReply = onReply,
                        onSend = onSend
                    )
                }

                // 全屏覆盖层，当键盘展开时处于最上层，点击时收起键盘

                if (sheetVisible.value) {
                    // 当键盘展开时，在整个屏幕区域覆盖一个透明的可点击层
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                            .zIndex(2f) // 确保在最上层，覆盖所有可点击区域
                            .clickable {
                                // The overlay sits at zIndex 2 over the header and list, so while
                                // the flag is true it takes taps meant for them and only drops
                                // focus.
                                focusManagerRef.element?.clearFocus()
                                keyboardControllerRef.element?.hide()
                            }
                    )
                }
            }

            // Focus changes reported by the footer become sheetVisible, which recomposes the
            // padding, overlay and body flag above.
            CommentFooter(
                commentText = commentText,
                sheetVisible = sheetVisible.value,
                focusRequester = focusRequester,
                onFocusChange = { sheetVisible.value = it },
                onTextSubmit = onTextSubmit
            )

        }
    }
}
