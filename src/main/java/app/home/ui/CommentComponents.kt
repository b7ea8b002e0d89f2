/*
 * Draws a full-screen comment panel inside a modal bottom sheet. The panel has a header with a
 * close icon, a scrolling list of top-level comments each followed by its reply thread, and a text
 * input with a send button. Comment owns the shared state. That state is the focus flag, which
 * CommentFooter sets and both the footer and CommentBody read, and the FocusRequester, which a tap
 * on any comment row uses to focus the input. Reply threads load through the loadCommentById
 * callback, which reports back a remaining count that CommentReply uses to choose its label. A
 * long press on any row opens CommentBottomSheet as a second sheet of actions.
 */
package app.home.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import kotlinx.coroutines.launch
import app.resources.AppResources
import app.tracking.AppTheme
import app.imageload.AvatarImage
import app.home.CommentUiState

/**
 * Swipes to Hidden are refused by confirmValueChange, back press is turned off and
 * onDismissRequest is empty, so the header's close icon is the closing path this code provides.
 * Every callback except loadCommentById is nullable, and a null one is skipped. The head, body and
 * footer sit in the sheet's column content in that order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Comment(
    list: List<CommentUiState>,
    onTextSubmit: ((String) -> Unit)?,
    onDismiss: (() -> Unit)?,
    onReply: ((CommentUiState) -> Unit)?,
    loadCommentById: (CommentUiState, (Int) -> Unit) -> Unit
) {
    // Runs the hide animation started by the close icon; the scope is cancelled when Comment
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Shared with CommentFooter's text field; the onReply wrapper below requests focus on it, so
    // tapping a comment moves the cursor into the input.
    val focusRequester = remember { FocusRequester() }
    // Written only by the footer's focus callback; read by the footer to animate its bottom
    // padding and by CommentBody, which rebuilds its scroll connection when it changes.
    var hasFocus by remember { mutableStateOf(false) }

    // 由弹出层内容在组合时赋值
    lateinit var focusManager: FocusManager
    // Nullable because LocalSoftwareKeyboardController.current may be null.
    var keyboardController: SoftwareKeyboardController? = null

    // 创建底部弹出层状态
    // skipPartiallyExpanded: true -> 只能是完全展开 或 完全隐藏
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        // 禁止手势关闭
        confirmValueChange = { it != SheetValue.Hidden }
    )

    // Transparent container, hidden shape and zero insets leave all drawing and spacing to the
    // child composables. The content lambda has ColumnScope as receiver, which is what lets
    // CommentBody take weight(1f).
    ModalBottomSheet(
        onDismissRequest = {},
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        // 取消默认圆角
        shape = BottomSheetDefaults.HiddenShape,
        // 取消默认背景色
        containerColor = Color.Transparent,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        // 禁止返回键关闭
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        // These must run before CommentBody below reads focusManager, because reading the lateinit
        // property before it is set throws. Both are assigned again on each recomposition of the
        // sheet content.
        focusManager = LocalFocusManager.current
        keyboardController = LocalSoftwareKeyboardController.current

        // hide() runs in a coroutine and onDismiss is attached to that job's completion, so the
        // caller is told only after the slide-out ends; the handler also runs if the job is
        // cancelled.
        CommentHead(
            onClose = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismiss?.invoke()
                }
            }
        )

        // weight(1f) gives the list all the height left between header and footer. Its onReply
        // calls the caller's handler first and then focuses the footer field; likes go to an empty
        // lambda here.
        CommentBody(
            comments = list,
            modifier = Modifier.weight(1f),
            hasFocus = hasFocus,
            focusManager = focusManager,
            keyboardController = keyboardController,
            onReply = {
                onReply?.invoke(it)
                focusRequester.requestFocus()
            },
            onLike = {},
            loadCommentById = loadCommentById
        )

        // An empty string is passed as text, so the field's inner content is blank; the typed text
        // is kept inside CommentFooter. Focus changes flow back into hasFocus.
        CommentFooter(
            text = "",
            hasFocus = hasFocus,
            focusRequester = focusRequester,
            onFocusChange = { hasFocus = it },
            onSend = { onTextSubmit?.invoke(it) }
        )
    }
}

// 主内容区域
@Composable
fun CommentBody(
    comments: List<CommentUiState>,
    modifier: Modifier,
    hasFocus: Boolean,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onReply: (CommentUiState) -> Unit,
    onLike: (CommentUiState) -> Unit,
    loadCommentById: (CommentUiState, (Int) -> Unit) -> Unit
){
    // Lists the top-level comments, each followed by its reply thread. listState is created here
    // and passed to the scroll connection together with the focus values.
    val listState = rememberLazyListState()
    // Rebuilt whenever hasFocus, focusManager or keyboardController changes, so the connection
    // always holds the current values.
    val nestedScrollConnection = remember(hasFocus, focusManager, keyboardController) {
        KeyboardDismissScrollConnection(hasFocus, focusManager, keyboardController, listState)
    }

    LazyColumn(
        state = listState,
        modifier = modifier
            .padding(horizontal = 15.dp)
            .nestedScroll(nestedScrollConnection),
        verticalArrangement = Arrangement.spacedBy(22.dp),
    ) {
        // No key is given, so each entry is identified by its index. Remembered state inside
        // ReplyItem and CommentReply stays with the position, not the comment, if the list changes
        // order or size.
        items(comments) { comment ->
            ReplyItem(
                comment = comment,
                onReply = onReply,
                onLike = onLike
            )
            // Each top-level comment gets its own reply section, with its own expansion state and
            // its own calls to loadCommentById.
            CommentReply(
                comment = comment,
                onReply = onReply,
                onLike = onLike,
                loadCommentById = loadCommentById
            )
        }
    }
}

/**
 * 评论项底部菜单组件
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentBottomSheet(
    onCancel: () -> Unit,
    onCopy: () -> Unit,
    onReply: () -> Unit,
    onReport: () -> Unit,
    onDelete: () -> Unit
) {

    // 创建底部弹出层状态
    // skipPartiallyExpanded: true -> 只能是完全展开 或 完全隐藏
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Unlike Comment, this sheet can be closed by a swipe or a scrim tap, and that dismissal calls
    // onCancel; only back press is turned off. The container colour is a translucent black laid
    // over an opaque base colour by compositeOver, which gives a darker opaque shade.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = sheetState,
        containerColor = Color(0x40000000).compositeOver(
            Color(0xFF496B94)
        ),
        // 顶部圆角
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        dragHandle = null,
        // 禁止返回键关闭
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In each chain, padding comes before clickable, so only the text takes taps, not the
            // 12dp band around it. Each label maps to one callback, and none of them hides the
            // sheet itself; the caller must remove it, as ReplyItem does on cancel.
            Text(text = "复制", modifier = Modifier.padding(vertical = 12.dp).clickable(onClick = onCopy))
            Text(text = "回复", modifier = Modifier.padding(vertical = 12.dp).clickable(onClick = onReply))
            Text(text = "举报", modifier = Modifier.padding(vertical = 12.dp).clickable(onClick = onReport))
            Text(text = "删除", modifier = Modifier.padding(vertical = 12.dp).clickable(onClick = onDelete))
            Text(text = "取消", modifier = Modifier.padding(vertical = 12.dp).clickable(onClick = onCancel))
        }
    }
}

/**
 * 评论底部输入框组件
 */
@Composable
fun CommentFooter(
    text: String,
    hasFocus: Boolean,
    focusRequester: FocusRequester,
    onFocusChange: (Boolean) -> Unit,
    onSend: (String) -> Unit
) {
    // The typed text lives here, with its cursor. The text parameter is only passed as the field's
    // inner content.
    var innerValue by remember { mutableStateOf(TextFieldValue("")) }

    // Lifts the whole input box by 16dp while focused and drops it back to 0dp when focus leaves,
    // over 100ms. This padding is applied before clip and background, so it adds space below the
    // rounded box rather than inside it.
    val footerBottomPadding by animateDpAsState(
        targetValue = if (!hasFocus) 0.dp else 16.dp,
        animationSpec = tween(100), label = "bottom_padding"
    )

    // 底部输入框
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .padding(horizontal = 16.dp)
            .padding(bottom = footerBottomPadding)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0x4DE2E2E2))
            .padding(
                vertical = 14.dp,
                horizontal = 14.dp
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onFocusChanged forwards every focus change to the parent, which keeps Comment's
            // hasFocus in step. focusRequester lets Comment focus this field when a comment row is
            // tapped.
            CustomTextField(
                innerValue,
                { innerValue = it },
                Modifier
                    .weight(1f)
                    .onFocusChanged { focusState ->
                        onFocusChange(focusState.isFocused)
                    }
                    .focusRequester(focusRequester),
                true,
                VisualTransformation.None,
                5,
                {}
            ) {
                Text(text = text)
            }

            // 发送
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(29.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(Color(0xFF37506F))
                    .clickable {
                        // The current text goes to onSend before the field is cleared; clearing
                        // first would send an empty string. No check on the text is made here, so
                        // tapping with an empty field still calls onSend.
                        onSend(innerValue.text)
                        innerValue = TextFieldValue("")
                   },
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = "发送",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400)
                    )
                )
            }
        }
    }
}

/**
 * 评论头部组件
 */
@Composable
fun CommentHead(
    onClose: () -> Unit
){
    // The title is centred across the full width, and the close icon sits in a second full-width
    // box aligned to the top end. Both are stacked in the same Box, so the icon overlays the
    // title's row. The title text is a fixed literal and is not computed from the comment list.
    Box(
        modifier = Modifier
            .padding(
                top = 16.dp,
                bottom = 19.dp
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // 标题
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "0 条评论",
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                color = Color(0xFFFFFFFF),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            )
        )

        // 右上角点击区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // Only the 20dp icon is clickable. It calls onClose, which in Comment starts the
            // sheet's hide animation.
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = onClose),
                painter = painterResource(AppResources.DrawableResources.close),
                contentDescription = "关闭",
            )
        }
    }
}

/**
 * 评论回复列表组件
 */
@Composable
fun CommentReply(
    comment: CommentUiState,
    onReply: (CommentUiState) -> Unit,
    onLike: (CommentUiState) -> Unit,
    loadCommentById: (CommentUiState, (Int) -> Unit) -> Unit
){
    // Reply thread under one comment, indented 42dp from the parent row's start.
    // animateContentSize animates the height linearly over 300ms when replies appear or disappear.
    Column(
        modifier = Modifier
            .padding(start = 42.dp , top = 14.dp)
            .animateContentSize(animationSpec = tween(300, easing = LinearEasing)),
        verticalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        // isExpanded shows or hides the children. isCollapsed holds the last count reported back
        // by loadCommentById. Both are remembered per list position.
        var isExpanded by remember { mutableStateOf(false) }
        var isCollapsed by remember { mutableIntStateOf(0) }

        if(isExpanded){
            // A null children list draws nothing. Children are drawn with 24dp avatars instead of
            // the 36dp default.
            comment.children?.forEach { item ->
                ReplyItem(
                    comment = item,
                    avatarSize = 24.dp,
                    onReply = onReply,
                    onLike = onLike,
                )
            }
        }

        // 展开按钮
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 分隔线
            Box(
                modifier = Modifier
                    .padding(end = 8.5.dp)
                    .height(2.dp)
                    .width(24.dp)
                    .background(Color(0xFFFFFFFF).copy(alpha = 0.3f))
            )

            Row(
                modifier = Modifier.clickable {
                    // Every tap asks for replies again and expands at once, without waiting for
                    // the callback. isCollapsed changes only when the caller invokes the callback,
                    // whenever that happens.
                    loadCommentById(comment) { remaining -> isCollapsed = remaining }
                    isExpanded = true
                },
                verticalAlignment = Alignment.CenterVertically
            ){
                // Example with count 5: before a tap the label reads 展开5条回复. After a tap, if the
                // callback reports 3, it becomes 展开更多; if it reports 0, it returns to 展开5条回复 even
                // though the thread is open.
                Text(
                    text = if(isExpanded && isCollapsed != 0) "展开更多" else "展开${comment.count}条回复",
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0xFFFFFFFF).copy(alpha = 0.8f),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400)
                    )
                )
                Image(
                    painter = painterResource(
                        AppResources.ImageResources.arrow
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .width(8.dp),
                )
            }

            // The collapse control exists only while the thread is expanded. Its tap hides the
            // children but keeps isCollapsed, so after the next expand tap the old count decides
            // the label until the callback reports again.
            if(isExpanded){
                // 收起
                Row(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clickable {
                            isExpanded = false
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "收起",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFFFFFFFF).copy(alpha = 0.8f),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(400)
                        )
                    )
                    // Same arrow image as the expand row, turned 180 degrees.
                    Image(
                        painter = painterResource(
                            AppResources.ImageResources.arrow
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 3.dp)
                            .width(8.dp)
                            .rotate(180f),
                    )
                }
            }
        }

    }
}

/**
 * 评论项
 */
@Composable
fun ReplyItem(
    comment: CommentUiState,
    avatarSize: Dp = 36.dp,
    onReply: (CommentUiState) -> Unit,
    onLike: (CommentUiState) -> Unit,
) {

    // isExpanded here controls the long-press menu, not the text: a long press sets it, and only
    // the menu's cancel clears it. A tap anywhere on the row, including the 回复 label, which has no
    // handler of its own, calls onReply with this comment.
    var isExpanded by remember { mutableStateOf(false) }

    // pointerInput is keyed on comment and onReply, so the detector restarts when either changes
    // and onTap always uses the current values.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .padding(top = 5.dp)
            .pointerInput(comment, onReply) {
                // 点击回复，长按弹出操作菜单
                detectTapGestures(
                    onTap = { onReply(comment) },
                    onLongPress = { isExpanded = true }
                )
            }
    ) {
        // 头像
        AvatarImage(
            url = comment.avatarUrl,
            contentDescription = "头像",
            modifier = Modifier
                .padding(end = 6.5.dp)
                .size(avatarSize)
                .clip(shape = CircleShape),
            contentScale = ContentScale.Crop
        )

        // 用户名和内容区域 - weight(1f) 占据所有剩余空间
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // 用户名 + 评论来源
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = 2.dp),
                    text = comment.name,
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0xFFFFFFFF).copy(alpha = 0.6f),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400),
                    )
                )

                // 箭头 + 评论来源
                // "评论来源"不为空时才显示箭头
                if(comment.sourceName.isNotEmpty()){
                    // 箭头
                    Image(
                        modifier = Modifier.width(4.5.dp),
                        painter = painterResource(
                            AppResources.DrawableResources.arrow
                        ),
                        contentDescription = null,
                    )

                    // 评论来源
                    Text(
                        text = comment.sourceName,
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFFFFFFFF).copy(alpha = 0.6f),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(400),
                        )
                    )
                }
            }

            // 评论内容
            Text(
                text = comment.content,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.05.sp,
                    color = Color(0xFFFFFFFF),
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight(400),
                )
            )

            // 日期 + 操作
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 5.dp)
            ) {
                // 日期
                Text(
                    text = comment.date,
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0xFFFFFFFF).copy(alpha = 0.6f),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400),
                    )
                )
                // 回复
                Text(
                    text = "回复",
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0xFFFFFFFF).copy(alpha = 0.8f),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400),
                    )
                )
            }
        }

        // 点赞图标 + 点赞数量
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(3.dp),
            modifier = Modifier.padding(start = 26.dp, top = 3.dp)
        ) {
            // 点赞图标
            Image(
                modifier = Modifier
                    .size(14.dp)
                    .clickable {
                        // The like icon has its own clickable. In Comment, the handler passed down
                        // is empty, so the icon shown depends only on comment.isLike.
                        onLike(comment)
                    },
                painter = painterResource(
                    resource = if(comment.isLike) AppResources.ImageResources.likeOn
                    else AppResources.ImageResources.likeOff
                ),
                contentDescription = "点赞",
            )
            // 点赞数量
            if(comment.likeNum > 0) {
                // The count is shown only when likeNum is above zero; at 0, only the icon remains.
                Text(
                    text = comment.likeNum.toString(),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 22.sp,
                        color = Color(0xFFFFFFFF),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400),
                    )
                )
            }
        }
    }

    // 长按后弹出的操作菜单
    if (isExpanded) {
        // ModalBottomSheet draws in its own window, so emitting it after the Row leaves the row's
        // layout unchanged. Only cancel is wired; the other four actions are empty and leave the
        // menu open.
        CommentBottomSheet(
            onCancel = { isExpanded = false },
            onCopy = {},
            onReply = {},
            onReport = {},
            onDelete = {}
        )
    }
}
