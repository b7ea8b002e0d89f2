/*
 * Builds the comment list screen, with its comment cards and reply bottom sheets, in Compose.
 * CommentScreen gets a CommentViewModel from Koin and collects its uiState as a State. It then
 * provides that view model and the NavController through composition locals before it runs the
 * content built by CommentScreenContent. commentRows turns the state's comments into lazy list
 * items: each card's like and reply taps go to callback objects built from the view model and the
 * row index, and a comment whose isShowReply is set also gets a ModalBottomSheet with a reply
 * field. ReplyDialog is a separate reply sheet driven by its isVisible flag, and
 * ReplyTextDecoration draws a hint behind a text field.
 */
package app.comment.ui

import app.navigation.LocalNavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsIgnoringVisibility
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.resources.Res
import app.resources.ic_like
import app.resources.ic_liked
import app.resources.ic_reply
import app.tracking.AppFonts.appFontFamily


/**
 * Has no default value, so reading this local where no provider sets it throws
 * IllegalStateException; CommentScreen provides it around its content.
 */
val LocalCommentViewModel = compositionLocalOf<CommentViewModel> {
    throw IllegalStateException("No CommentViewModel provided")
}

/**
 * 评论项卡片
 */
@Composable
fun CommentItemCard(
    commentItem: CommentItem,
    onLikeClick: () -> Unit,
    onReplyClick: () -> Unit
) {
    // Holds no state of its own: it draws whatever commentItem holds and sends both taps out
    // through the callbacks. The second row's paddings are taken from the first row: start 46dp =
    // 36dp avatar + 10dp spacer, which puts the content under the user name; end 53dp = 15dp
    // spacer + 38dp role avatar, which keeps the content clear of the role avatar's column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 第一行：用户头像、用户名/时间、角色头像
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左：用户头像 36（圆形）
            AsyncImage(
                model = commentItem.userHeadImgUrlPath,
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // 间距 10
            Spacer(modifier = Modifier.width(10.dp))
            // 中：用户名和时间
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 用户名
                Text(
                    text = commentItem.userName,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = appFontFamily()
                    )
                )
                // 间距
                Spacer(modifier = Modifier.height(4.dp))
                // 时间
                Text(
                    text = "评论了你 ${commentItem.commentTime}",
                    modifier = Modifier.alpha(0.6f),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = appFontFamily()
                    )
                )
            }
            // 用户名/时间到右侧角色头像的间距 15
            Spacer(modifier = Modifier.width(15.dp))
            // 右：角色头像 38（4dp 圆角）
            AsyncImage(
                model = commentItem.roleHeadImgUrlPath,
                contentDescription = null,
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
        }
        
        // 第二行：评论内容和操作（左侧与用户名对齐）
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 46.dp, end = 53.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 间距
            Spacer(modifier = Modifier.height(4.dp))
            
            // 评论内容
            Text(
                text = commentItem.commentContent,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = appFontFamily(),
                    letterSpacing = 0.05.sp,
                    lineHeight = 20.sp
                )
            )
            
            // 间距
            Spacer(modifier = Modifier.height(16.dp))
            
            // 操作栏
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 点赞按钮
                val likeInteractionSource = remember { MutableInteractionSource() }
                // The icon and the text together form one hit area. indication = null removes the
                // ripple, and the interaction source is remembered so it outlives recompositions
                // of the card.
                Row(
                    modifier = Modifier
                        .clickable(
                            indication = null,
                            interactionSource = likeInteractionSource,
                            onClick = { onLikeClick() }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 点赞图标：已点赞与未点赞使用不同图片
                    val likeRes = if (commentItem.isLiked)
                        // Only the icon follows isLiked; the "赞" label and the layout stay the
                        // same either way, and no like count is drawn.
                        Res.drawable.ic_liked
                    else
                        Res.drawable.ic_like
                    Image(
                        painter = painterResource(likeRes),
                        modifier = Modifier.size(12.dp),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // 点赞文字
                    Text(
                        text = "赞",
                        modifier = Modifier.alpha(0.8f),
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = appFontFamily()
                        )
                    )
                }
                
                // Sets the gap between the like group and the reply group; both groups sit at the
                // start of the row.
                Spacer(modifier = Modifier.width(13.dp))
                
                // 回复按钮
                val replyInteractionSource = remember { MutableInteractionSource() }
                // Uses the same pattern as the like group: a ripple-free click over icon plus
                // text, and its own remembered interaction source.
                Row(
                    modifier = Modifier
                        .clickable(
                            indication = null,
                            interactionSource = replyInteractionSource,
                            onClick = { onReplyClick() }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 回复图标
                    Image(
                        painter = painterResource(Res.drawable.ic_reply),
                        modifier = Modifier.size(12.dp),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // 回复文字
                    Text(
                        text = "回复",
                        modifier = Modifier.alpha(0.8f),
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = appFontFamily()
                        )
                    )
                }
            }
        }
    }
}

/**
 * 评论页面主组件
 */
@Composable
fun CommentScreen(navController: NavController) {
    // 使用 Koin 官方提供的便捷方式获取 ViewModel
    val viewModel: CommentViewModel = koinViewModel()
    // Every new uiState triggers recomposition of the list.
    val state = viewModel.uiState.collectAsState()
    val density = LocalDensity.current

    // 提供 NavController 和 ViewModel 给子组件使用
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalCommentViewModel provides viewModel
    ) {
        // CommentScreenContent(...) returns a composable function that is invoked right away. It
        // is called inside the provider block so that everything it composes can read
        // LocalNavController and LocalCommentViewModel.
        CommentScreenContent(navController, viewModel, state)()
    }
}

/**
 * 回复对话框组件
 *
 * 实现：Compose Material3 ModalBottomSheet。
 * confirmValueChange 拦截 Hidden，面板不会被手势收起；返回键也不关闭面板，
 * 只能通过点击遮罩区域关闭。IME padding 由面板内容中的 imePadding() 完成。
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ReplyDialog(
    isVisible: Boolean,
    userName: String,
    onDismiss: () -> Unit,
    onConfirm: (content: String) -> Unit
) {
    // While hidden, nothing below is composed, so the remembered text and focus flag leave the
    // composition; when isVisible turns true again, the input starts empty.
    if (!isVisible) return

    // Lets the click handler call sheetState.hide(), which is a suspend function.
    val coroutineScope = rememberCoroutineScope()
    var replyText by remember { mutableStateOf("") }
    var isInputFocused by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to its full height instead of
    // stopping at a half-height state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { newValue -> newValue != SheetValue.Hidden }
    )
    // 由面板内容赋值，供点击回调收起键盘、清除焦点
    var keyboardController: SoftwareKeyboardController? = null
    // These are plain locals, not Compose state. They are reset to null each time ReplyDialog
    // recomposes and filled in when the sheet content composes. The handlers use ?. calls, so a
    // tap that arrives before they are set does nothing for the keyboard or focus.
    var focusManager: FocusManager? = null

    // onDismissRequest is empty, so a dismiss request raised by the sheet itself never reaches the
    // caller; onDismiss is called only by the full-screen tap layer below. With fillMaxSize and a
    // transparent container, the sheet content covers the whole screen, which is what lets that
    // layer catch taps outside the panel.
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = sheetState,
        // 去掉默认手柄
        dragHandle = null,
        modifier = Modifier.fillMaxSize(),
        // 遮罩：黑色 65% 不透明度；面板背景透明
        scrimColor = Color.Black.copy(alpha = 0.65f),
        containerColor = Color.Transparent,
        shape = RectangleShape,
        contentWindowInsets = { WindowInsets.statusBarsIgnoringVisibility.union(WindowInsets.navigationBarsIgnoringVisibility) },
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        // Read from inside the sheet's content composition and stored in the outer locals so the
        // tap handlers can reach them.
        keyboardController = LocalSoftwareKeyboardController.current
        focusManager = LocalFocusManager.current
        val sendInteractionSource = remember { MutableInteractionSource() }

        // 消费键盘 Insets，使对话框贴合键盘上沿
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            // ① 点击遮罩区域 → 收起键盘并关闭
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxSize()
                    .clickable(
                        indication = null,
                        interactionSource = null
                    ) {
                        // Clears focus before hiding the keyboard so the field does not keep
                        // focus. The hide animation is launched and not awaited, and onDismiss
                        // runs right after; if the caller answers by setting isVisible to false,
                        // the sheet leaves composition without waiting for the animation.
                        focusManager?.clearFocus()
                        keyboardController?.hide()
                        coroutineScope.launch { sheetState.hide() }
                        onDismiss()
                    }
            )

            // ② 对话框主体：宽 100%、padding=12，顶部 32dp 圆角，渐变背板
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    .background(
                        Brush.horizontalGradient(
                            colorStops = *arrayOf(
                                0.00f to Color(0x002413FD),
                                0.48f to Color(0x1A2413FD),
                                0.60f to Color(0xF213FDB4),
                                0.95f to Color(0xF213FDB4),
                                1.00f to Color(0x002413FD)
                            ),
                            startX = Float.POSITIVE_INFINITY,
                            endX = 0f
                        )
                    )
                    .clickable(
                        // 无点击波纹
                        indication = null,
                        // 内部点击不触发关闭
                        interactionSource = null
                    ) {}
                    .padding(12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // ③ 输入框 + 发送按钮整排：垂直底部对齐
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // fillMaxHeight works here because the Row measures at IntrinsicSize.Min: the
                    // row is as tall as its tallest child. With one line of text at 1x font scale,
                    // that is about 22.33 + 21 padding ≈ 43dp against the send button's 41dp. As
                    // the field grows with more lines, this box stretches and the bottom-aligned
                    // send button stays at the bottom.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(0x26000000)) // #000000 @ 0.15 (rgba(0,0,0,0.15))
                            .clickable(
                                // 无点击波纹
                                indication = null,
                                interactionSource = null
                            ) {}
                            .padding(
                                start = 11.dp,
                                top = 11.dp,
                                end = 8.dp,
                                bottom = 10.dp
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The hint is drawn before the field in the same TopStart box, so the
                        // field is on top. It uses the same metrics as the input, so it sits where
                        // the first typed line will go: fontSize 14 × 1.10 = 15.4sp and lineHeight
                        // 14 × 1.45 × 1.10 ≈ 22.33sp.
                        if (replyText.isEmpty()) {
                            Text(
                                text = "回复${userName}",
                                modifier = Modifier.alpha(0.5f),
                                style = TextStyle(fontWeight = FontWeight.W400, fontFamily = appFontFamily()).copy(
                                    fontSize = (14 * 1.10f).sp,
                                    lineHeight = (14 * 1.45f * 1.10f).sp,
                                    letterSpacing = 0.02.sp,
                                    color = Color.White
                                )
                            )
                        }
                        // maxLines = Int.MAX_VALUE lets the field keep growing in height instead
                        // of scrolling inside one line; each edit replaces replyText, which
                        // removes the hint.
                        BasicTextField(
                            value = replyText,
                            onValueChange = { replyText = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .onFocusChanged { isInputFocused = it.isFocused },
                            textStyle = TextStyle(fontWeight = FontWeight.W400, fontFamily = appFontFamily()).copy(
                                fontSize = (14 * 1.10f).sp,
                                lineHeight = (14 * 1.45f * 1.10f).sp,
                                letterSpacing = 0.02.sp,
                                color = Color.White
                            ),
                            maxLines = Int.MAX_VALUE,
                            // 光标使用品牌粉色
                            cursorBrush = androidx.compose.ui.graphics.SolidColor(Color(0xFFCE7BFF))
                        )
                    }
                    // Keeps a 6dp gap between the input box and the send button.
                    Spacer(modifier = Modifier.width(6.dp))
                    // Uses isNotBlank rather than isEmpty: with "   " typed, the hint is already
                    // gone, but canSend is false, so the button has a transparent background and
                    // its click is disabled.
                    val canSend = replyText.isNotBlank()
                    // Has a fixed size of 65 × 41dp and does not scale with the text; its pink
                    // fill is what shows that sending is possible.
                    Box(
                        modifier = Modifier
                            .width(65.dp)
                            .height(41.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(
                                if (canSend) Color(0xFFCE7BFF) else Color.Transparent
                            )
                            .clickable(
                                // 无点击波纹
                                indication = null,
                                interactionSource = sendInteractionSource,
                                // 输入为空時按钮不可点，避免触发空回调
                                enabled = canSend
                            ) {
                                // 发送后清空输入并收起键盘
                                onConfirm(replyText)
                                // onConfirm gets the text exactly as typed, with no trimming.
                                // Clearing it brings the hint back. onDismiss is not called, so
                                // the sheet stays open after sending, and the keyboard is hidden
                                // while focus is not cleared.
                                replyText = ""
                                keyboardController?.hide()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // lineHeight equals the 15.4sp font size here, so a single line is centred
                        // in the 41dp box without extra line spacing.
                        Text(
                            text = "发送",
                            style = TextStyle(fontWeight = FontWeight.W400, fontFamily = appFontFamily()).copy(
                                fontSize = (14 * 1.10f).sp,
                                lineHeight = (14 * 1.10f).sp,
                                color = Color.White
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * The comment list's rows, as CommentScreenContent hands them to PullToRefreshList: each comment's
 * card (like toggles it, reply opens its reply sheet) and, while its isShowReply is set, the reply
 * sheet; then a spacer as tall as the bottom padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun androidx.compose.foundation.lazy.LazyListScope.commentRows(
    state: androidx.compose.runtime.State<CommentUiState>,
    viewModel: CommentViewModel,
    contentPadding: PaddingValues
) {
    // Reads state.value when this LazyListScope block runs, and the rows take their data from that
    // snapshot. Items have no keys, so a row is identified only by its position, and each callback
    // is bound to the index, not to the comment.
    val comments = state.value.comments
    items(comments.size) { index ->
        val comment = comments[index]
        // The card's reply tap uses a CommentActionCallback built with 0; the sheet's close action
        // below uses the same class built with 1.
        @Suppress("UNCHECKED_CAST")
        CommentItemCard(comment, CommentLikeToggle(comment, viewModel, index), CommentActionCallback(viewModel, index, 0) as () -> Unit)
        // The sheet and its remembered scope, sheet state, visibility flag and text exist only
        // inside this branch. When isShowReply turns false they leave composition, so the next
        // time it is set they start again with empty text.
        if (comment.isShowReply) {
            val scope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val visibleState = remember { mutableStateOf(false) }
            val textState = remember { mutableStateOf("") }
            // remember(index) keeps the same close callback across recompositions and builds a new
            // one only when this row's index changes.
            @Suppress("UNCHECKED_CAST")
            val close = remember(index) { CommentActionCallback(viewModel, index, 1) as () -> Unit }
            // Unlike ReplyDialog, this sheet uses default properties and does not veto Hidden, so
            // whatever dismiss request the sheet raises goes to close.
            ModalBottomSheet(onDismissRequest = close, sheetState = sheetState, dragHandle = null, containerColor = Color.Transparent) {
                // The hint text is built from the user name when this row composes; sending goes
                // through a ReplySubmitter bound to the same view model and index.
                ReplyDialogSheet(scope, visibleState, sheetState, close, textState, "回复 ${comment.userName}", ReplySubmitter(viewModel, index))
            }
        }
    }
    // Always added after the comments, so the list has comments.size + 1 items and still holds
    // this one when there are no comments.
    item { BottomSpacerItem(contentPadding) }
}

/** The reply field's decoration: the hint while nothing is typed, under the field itself. */
@Composable
fun ReplyTextDecoration(textState: androidx.compose.runtime.MutableState<String>, hint: String, innerTextField: @Composable () -> Unit) {
    // Intended as a BasicTextField decorationBox. innerTextField is called once and drawn last, so
    // the typed text and cursor sit on top of the hint.
    Box {
        // Checks isEmpty, not isBlank, so typing a single space already hides the hint.
        if (textState.value.isEmpty()) {
            Text(hint, modifier = Modifier.alpha(0.5f), style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = appFontFamily()))
        }
        innerTextField()
    }
}
