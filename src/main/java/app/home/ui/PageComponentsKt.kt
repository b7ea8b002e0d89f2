/*
 * Draws one page of a vertically paged character feed: a themed backdrop, a header chip, an
 * optional introduction card and the latest dialogue bubble, plus a gesture that drags past the
 * content's ends to move to the neighbouring page. Page stacks PageBackground under a column
 * holding TopLeft or TopCenter, a scrollable PageBody and, without a bottom bar, an InfoBar. In
 * detail mode a NestedScrollConnection adds up the drag that is left over when the body is at its
 * top or bottom into overscrollOffset. When the scroll ends, a LaunchedEffect compares that offset
 * with 250 px, calls onPreviousPage or onNextPage, and animates the offset back to zero. PageBody
 * picks the introduction card, the right bubble or LeftContent from the view model's current
 * messages. Play and Think are small pill buttons driven by the audio player's flows and by a
 * thinking flag.
 */
@file:JvmName("PageComponentsKt")
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.membership.AudioPlayerActions
import colors.colorToHex
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.KeyboardHelper
import app.home.PageItem
import app.imageload.AvatarImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.components.DotPulseLoader
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.arrowRight
import app.resources.expand
import app.resources.info
import app.resources.lightBulb
import app.resources.play
import app.resources.playing
import app.resources.role
import app.common.ScreenMetrics
import app.tracking.AppFonts.getAlibabaPuHuiTi

/**
 * Composes a whole feed page for one PageItem. isDetail turns on the edge-drag page switching.
 * headerAlpha only reaches the header. bottomBarHeight and bottomOffset set how far the content
 * column stays above the bottom edge. onPreviousPage and onNextPage are called at most once per
 * released drag, and only after the offset passes the 250 px threshold.
 */
@Composable
fun Page(
    navController: NavController,
    item: PageItem,
    index: Int,
    viewModel: HomeViewModel,
    bottomBarHeight: Dp,
    bottomOffset: Dp,
    headerAlpha: Float,
    scrollState: ScrollState?,
    isDetail: Boolean,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit
) {
    // uiState is read here during composition, and isImmersive, hasTopCenter, isRefreshing and the
    // keyboard flag below all come from it.
    val homeForm = viewModel.uiState
    val scope = rememberCoroutineScope()
    var typeWriterStarted by remember { mutableStateOf(false) }
    // Gates PageBody's fade. The effect below sets it false and then true again each time
    // immersive mode changes, so the body can fade out and back in around the scroll reset.
    var isLoadIntroduce by remember { mutableStateOf(false) }
    val keyboardVisible = homeForm.isKeyboardAboutScreenVisible
    // Keyed on isImmersive, so it runs on first composition and on every change. Only the
    // non-immersive path suspends in scrollTo between the two flag writes. In immersive mode the
    // flag goes false and back to true with no suspension in between.
    LaunchedEffect(homeForm.isImmersive) {
        isLoadIntroduce = false
        if (!homeForm.isImmersive) {
            // Leaving immersive mode puts the text back at its top. The call is skipped when no
            // scroll state was given.
            scrollState?.scrollTo(0)
        }
        isLoadIntroduce = true
    }
    // Holds the accumulated leftover drag in pixels, because nested-scroll deltas are pixels. It
    // is positive while pulling down past the top and negative while pushing up past the bottom.
    var overscrollOffset by remember { mutableStateOf(0f) }
    var isTopOverscrolling by remember { mutableStateOf(false) }
    var isBottomOverscrolling by remember { mutableStateOf(false) }
    // Set only when a page switch was triggered. It makes onPostScroll ignore new drag until the
    // offset has animated back to 0, so one gesture cannot fire two switches.
    var isPageSwitching by remember { mutableStateOf(false) }
    // Records that onPostScroll ran since the last release. The release effect does nothing unless
    // a drag went through the connection.
    var isDragging by remember { mutableStateOf(false) }
    var keyboardHeight by remember { mutableStateOf(0) }
    // Updated with the height that KeyboardHelper reports. Any non-zero value disables body
    // scrolling below.
    KeyboardHelper.OnKeyboardShown { keyboardHeight = it }
    // 内容滚动到顶部/底部后继续拖动时，累计越界距离用于切换上一个/下一个
    val overscrollConnection = remember {
        // Remembered without keys, so isDetail and scrollState are captured from the first
        // composition. The delegated state variables are still read and written live through their
        // State objects.
        object : NestedScrollConnection {
            /**
             * Receives the delta the inner verticalScroll did not consume. Returning `available`
             * consumes it, so no outer scroller sees the overscroll.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (!isDetail || scrollState == null || isPageSwitching) return Offset.Zero
                // This is set for any post-scroll that passes the guard, including fling deltas,
                // because the source is not checked. A fling that ends at an edge can therefore
                // also count as a release.
                isDragging = true
                // At the top (value 0), downward leftover builds a positive offset. For example,
                // three frames of 100 px give 300, which is past the 250 threshold.
                if (available.y > 0f && scrollState.value == 0) {
                    isTopOverscrolling = true
                    overscrollOffset += available.y
                    return available
                }
                // This is the mirror case at the bottom (value equals maxValue), where upward
                // leftover builds a negative offset.
                if (available.y < 0f && scrollState.value == scrollState.maxValue) {
                    isBottomOverscrolling = true
                    overscrollOffset += available.y
                    return available
                }
                // In the middle of the content, or when the sign does not match the edge, nothing
                // is consumed and the offset keeps its current value.
                return Offset.Zero
            }
        }
    }
    // 松手后根据越界距离决定是否翻页，并把偏移动画回 0
    LaunchedEffect(scrollState?.isScrollInProgress) {
        // Keyed on isScrollInProgress, so it restarts whenever scrolling starts or stops. The
        // guard lets it act only once scrolling (fling included) has stopped after a drag. It also
        // returns at once on first composition, when isDragging is false.
        if (!isDetail || scrollState == null || scrollState.isScrollInProgress || !isDragging) return@LaunchedEffect
        isDragging = false
        // An offset of 260 with the top flag set switches to the previous page. An offset of 200
        // only springs back.
        if (isTopOverscrolling && overscrollOffset >= 250f) {
            isPageSwitching = true
            onPreviousPage()
        } else if (isBottomOverscrolling && overscrollOffset <= -250f) {
            isPageSwitching = true
            onNextPage()
        }
        // Launched in the composition's own scope rather than the effect's, so the spring back is
        // not cancelled when a new scroll restarts the effect. The flags clear only after the
        // animation (default spring) reaches 0, so the hint text and translation follow it all the
        // way back.
        scope.launch {
            animate(initialValue = overscrollOffset, targetValue = 0f) { value, _ -> overscrollOffset = value }
            isTopOverscrolling = false
            isBottomOverscrolling = false
            isPageSwitching = false
        }
    }
    // The nested-scroll modifier sits on the outermost box. It therefore sees the post-scroll
    // deltas that PageBody's verticalScroll column dispatches upward.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(overscrollConnection)
    ) {
        // Drawn first, so every later child paints over the backdrop.
        PageBackground(item.fullAvatar, item.bgImage, item.backgroundColor)
        // For example, with no bottom bar, bottomOffset 10dp and the keyboard hidden, this gives
        // 0+10+36 = 46dp. With a 56dp bar and the keyboard shown, it gives 56+0+30+117 = 203dp.
        val contentBottom = bottomBarHeight + bottomOffset +
            (if (bottomBarHeight == 0.dp) 36.dp else 30.dp) +
            (if (keyboardVisible) 117.dp else 0.dp)
        // A 50 ms tween smooths the jump in bottom padding when the keyboard flag or bar height
        // changes.
        val animatedBottom by animateDpAsState(
            targetValue = 0.dp + contentBottom,
            animationSpec = tween(durationMillis = 50, easing = FastOutSlowInEasing)
        )
        // SpaceBetween keeps the header at the top and pushes the body block to the bottom of the
        // padded area.
        Column(
            modifier = Modifier
                .padding(bottom = animatedBottom)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // TopLeft is used only when the state has no top-centre flag and titleFlow currently
            // holds "首页". Every other case gets the centred header. Both receive identical
            // arguments, with the colour turned into a hex string by colorToHex.
            if (!homeForm.hasTopCenter && viewModel.titleFlow.value == "首页") {
                TopLeft(
                    headerAlpha,
                    navController,
                    viewModel,
                    item.id,
                    item.workType,
                    item.name,
                    item.authorName,
                    item.bgImage,
                    colorToHex(item.backgroundColor)
                )
            } else {
                TopCenter(
                    headerAlpha,
                    navController,
                    viewModel,
                    item.id,
                    item.workType,
                    item.name,
                    item.authorName,
                    item.bgImage,
                    colorToHex(item.backgroundColor)
                )
            }
            // The weighted box below takes whatever height the InfoBar and inset spacer leave
            // over.
            Column(verticalArrangement = Arrangement.Bottom) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // The pull-down hint exists only while a top overscroll with a positive offset
                    // is in progress in detail mode.
                    if (isDetail && isTopOverscrolling && overscrollOffset > 0f) {
                        // For example, an offset of 125 px gives progress 0.5, alpha 1.0 (full
                        // opacity already at half distance) and a 125 px shift. An offset of 300
                        // gives progress 1 and a shift capped at 250.
                        val progress = (overscrollOffset / 250f).coerceIn(0f, 1f)
                        val textAlpha = (progress * 2f).coerceIn(0f, 1f)
                        val pullDistance = overscrollOffset.coerceAtMost(250f)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .graphicsLayer {
                                    translationY = pullDistance
                                    alpha = textAlpha
                                }
                                .align(Alignment.TopCenter)
                                .padding(bottom = 30.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (progress >= 1f) "释放进入上一个" else "下拉进入上一个",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = getAlibabaPuHuiTi(),
                                )
                            )
                        }
                    }
                    // This is the bottom-edge mirror of the hint. It sits at the bottom centre and
                    // moves up by at most 250 px.
                    if (isDetail && isBottomOverscrolling && overscrollOffset < 0f) {
                        // For example, an offset of -100 gives progress 0.4 and alpha 0.8.
                        val progress = (-overscrollOffset / 250f).coerceIn(0f, 1f)
                        val textAlpha = (progress * 2f).coerceIn(0f, 1f)
                        val pullDistance = overscrollOffset.coerceAtLeast(-250f)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .graphicsLayer {
                                    translationY = pullDistance
                                    alpha = textAlpha
                                }
                                .align(Alignment.BottomCenter),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (progress >= 1f) "释放进入下一个" else "上拉进入下一个",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = getAlibabaPuHuiTi(),
                                )
                            )
                        }
                    }
                    // Scrolling is enabled when no keyboard height is reported and either the
                    // content overflows or the page is not immersive, because && binds tighter
                    // than ||. For example, immersive with maxValue 0 stays fixed. While disabled,
                    // no nested-scroll deltas reach the overscroll connection.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            // 键盘弹出时禁止内容滚动
                            .verticalScroll(
                                scrollState!!,
                                enabled = scrollState.maxValue > 0 && keyboardHeight == 0 ||
                                    !homeForm.isImmersive && keyboardHeight == 0
                            )
                            .graphicsLayer {
                                // The body moves with the finger only while an edge flag is set.
                                // After the spring back clears the flags, it is drawn in place.
                                translationY = if (isTopOverscrolling || isBottomOverscrolling) overscrollOffset else 0f
                            },
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // bottomBarHeight arrives in PageBody as its bottom `offset`, and the
                        // Boolean callback records into typeWriterStarted.
                        PageBody(
                            navController,
                            item,
                            viewModel,
                            homeForm.isImmersive,
                            scrollState,
                            bottomBarHeight,
                            { typeWriterStarted = it },
                            isLoadIntroduce
                        )
                    }
                }
                // The info row appears only when there is no bottom bar and the keyboard is
                // hidden. It gets the page index, like data and immersive flag.
                if (bottomBarHeight == 0.dp && !keyboardVisible) {
                    InfoBar(
                        viewModel,
                        index,
                        item.like,
                        item.isLike,
                        viewModel.uiState.isImmersive,
                        scrollState!!
                    )
                }
                // Off the "首页" title and without a bottom bar, this reserves the system bars'
                // bottom inset so the content ends above the navigation area.
                if (viewModel.titleFlow.value != "首页" && bottomBarHeight == 0.dp) {
                    Spacer(
                        modifier = Modifier.height(
                            WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                        )
                    )
                }
            }
        }
    }
}

/**
 * Layers the backdrop in order: avatar (FillWidth), then background image (Crop), then a 116dp
 * theme-colour fade at the top, then a 221dp fade at the bottom. Either image is skipped when its
 * URL is empty. Both gradients are always drawn from themeColor.
 */
@Composable
fun PageBackground(
    avatarUrl: String,
    backgroundImageUrl: String,
    themeColor: Color
) {
    Box {
        if (avatarUrl.isNotEmpty()) {
            // Both images clip only the bottom corners at 16dp, matching the rounded bottom of the
            // lower gradient.
            AvatarImage(
                url = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    ),
                contentScale = ContentScale.FillWidth
            )
        }

        // Drawn after the avatar with fillMaxSize and Crop, so when both URLs are set this image
        // covers the avatar.
        if (backgroundImageUrl.isNotEmpty()) {
            AvatarImage(
                url = backgroundImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    ),
                contentScale = ContentScale.Crop
            )
        }
        // 顶部渐变遮罩：主题色 -> 透明
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            themeColor,
                            themeColor.copy(alpha = 0f),
                        )
                    )
                )
                .fillMaxWidth()
                .height(116.dp)
                .alpha(0.8f)
        )
        // 下半渐变背景
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            themeColor.copy(alpha = 0f),
                            themeColor,
                        )
                    ),
                    shape = RoundedCornerShape(
                        bottomStart = 16.dp,
                        bottomEnd = 16.dp
                    )
                )
                .fillMaxWidth()
                .height(221.dp)
                .alpha(0.8f)
        )
    }
}

/**
 * Page passes `homeForm.isImmersive` as `isDetail`. Both branches render the same LeftContent and
 * become visible once `isLoadIntroduce` is set.
 */
@Composable
fun PageBody(
    navController: NavController,
    page: PageItem,
    model: HomeViewModel,
    isDetail:Boolean,
    pager: ScrollState,
    offset: Dp,
    resetOffset: (Boolean) -> Unit,
    isLoadIntroduce:Boolean
) {
    // The scope, focus manager and keyboard controller are handed to the bulb action below.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val messages=model.getCurrentMessages()
    if(isDetail){
        // Fades over 400 ms in and out, driven only by isLoadIntroduce.
        AnimatedVisibility(

            visible = isLoadIntroduce,
            enter = fadeIn(animationSpec = tween(400)),
            exit = fadeOut(animationSpec = tween(400))
        ) {
            val contentPage = page
            Column (modifier = Modifier.fillMaxSize()){
                // An unopened work (showIntroduce) opens with its introduction card, as the
                // decompiled PageBodyContent/PageBodyVisibilityLambda draw it; a tap is their
                // HomeActionLambda3 kind 1 (IntroduceRewriteAction kind 0 there, the same step).
                if (contentPage.showIntroduce) {
                    // Keyed on model and page, so the tap action is rebuilt only when the shown
                    // item or view model changes.
                    val onIntroduce = remember(model, contentPage) { HomeActionLambda3(model, contentPage, 1) }
                    // The title wraps the name in sparkles. For a name X it reads "介绍：✨X✨".
                    Introduce(model, "介绍：✨${contentPage.name}✨", contentPage.introduction) { onIntroduce.invoke() }
                }
                // The user's latest message is the right bubble (as the decompiled PageBodyContent
                // does: ExpandToggle there has RightDialogueContent's parameters).
                val lastEntry = messages.lastOrNull()
                // The introduction card can appear together with either bubble. The right bubble
                // is chosen only when a last message exists and is not marked isLeft.
                if (lastEntry != null && !lastEntry.isLeft) {
                    // The previous message id comes from index size-2. With one message that is
                    // index -1, so getOrNull returns null. With five messages it is index 3. The
                    // 93dp start padding pushes the bubble toward the right edge.
                    RightDialogueContent(navController, lastEntry.content, lastEntry.imageUrl, lastEntry.id, messages.getOrNull(messages.size - 2)?.id, contentPage.id, contentPage.sessionId, contentPage.modeId, pager, Modifier.padding(start = 93.dp, top = 0.dp, end = 16.dp, bottom = 20.dp), true)
                } else if(messages!=null){
                    // Reached when the list is empty or its last entry is a left message. With no
                    // messages the text falls back to the work's openingRemarks, and
                    // showFirstMessage is true.
                    LeftContent(
                        navController = navController,
                        model = model,
                        characterName = contentPage.name,
                        displayDate = "",
                        messageText = messages.lastOrNull()?.content ?: contentPage.openingRemarks,
                        avatarUrl = contentPage.avatar,
                        situation = contentPage.introduction,
                        scheduleIcon = contentPage.avatar,
                        authorName = contentPage.authorName,
                        showFirstMessage = messages.isEmpty(),
                        isDetail=isDetail,
                        hasPendingMessages=model.uiState.isRefreshing,
                        modifier = Modifier.padding(bottom = offset),
                        pagerScrollState = pager,
                        // The bulb fetches reply suggestions and shows them under the bubble (the
                        // decompiled PageBodyContent: DialogueDragEndAction is ActionLambda2 case 0,
                        // LeftContentBody is PageBodyComposable).
                        onFocusClick = { ActionLambda2(model, focusManager, keyboardController, scope, resetOffset, pager, 0)() },
                        content = { PageBodyComposable(offset, model, pager)() }
                    )
                }
            }
        }
    }else{
        // This matches the detail branch except that isDetail reaches LeftContent as false. That
        // gives a 38dp instead of a 20dp bottom margin and hides the inner bubble part that takes
        // `visible`.
        AnimatedVisibility(
            visible = isLoadIntroduce,
            enter = fadeIn(animationSpec = tween(400)),
            exit = fadeOut(animationSpec = tween(400))
        ) {
            val contentPage = page
            Column (modifier = Modifier.fillMaxSize()){
                // An unopened work (showIntroduce) opens with its introduction card, as the
                // decompiled PageBodyContent/PageBodyVisibilityLambda draw it; a tap is their
                // HomeActionLambda3 kind 1 (IntroduceRewriteAction kind 0 there, the same step).
                if (contentPage.showIntroduce) {
                    val onIntroduce = remember(model, contentPage) { HomeActionLambda3(model, contentPage, 1) }
                    Introduce(model, "介绍：✨${contentPage.name}✨", contentPage.introduction) { onIntroduce.invoke() }
                }
                // The user's latest message is the right bubble (as the decompiled PageBodyContent
                // does: ExpandToggle there has RightDialogueContent's parameters).
                val lastEntry = messages.lastOrNull()
                if (lastEntry != null && !lastEntry.isLeft) {
                    // This uses the same size-2 rule for the previous id and the same right-side
                    // padding as the detail branch.
                    RightDialogueContent(navController, lastEntry.content, lastEntry.imageUrl, lastEntry.id, messages.getOrNull(messages.size - 2)?.id, contentPage.id, contentPage.sessionId, contentPage.modeId, pager, Modifier.padding(start = 93.dp, top = 0.dp, end = 16.dp, bottom = 20.dp), true)
                } else if(messages!=null){
                    LeftContent(
                        navController = navController,
                        model = model,
                        characterName = contentPage.name,
                        displayDate = "",
                        messageText = messages.lastOrNull()?.content ?: contentPage.openingRemarks,
                        avatarUrl = contentPage.avatar,
                        situation = contentPage.introduction,
                        scheduleIcon = contentPage.avatar,
                        authorName = contentPage.authorName,
                        showFirstMessage = messages.isEmpty(),
                        isDetail=isDetail,
                        hasPendingMessages=model.uiState.isRefreshing,
                        modifier = Modifier.padding(bottom = offset),
                        pagerScrollState = pager,
                        // The bulb fetches reply suggestions and shows them under the bubble (the
                        // decompiled PageBodyContent: DialogueDragEndAction is ActionLambda2 case 0,
                        // LeftContentBody is PageBodyComposable).
                        onFocusClick = { ActionLambda2(model, focusManager, keyboardController, scope, resetOffset, pager, 0)() },
                        content = { PageBodyComposable(offset, model, pager)() }
                    )
                }
            }
        }
    }
}

/**
 * A dark rounded card with an info icon, a title and the introduction text. In immersive mode the
 * text stops at 4 lines with an ellipsis and an expand icon is shown. Otherwise the full text is
 * clipped to nothing.
 */
@Composable
fun Introduce(model: HomeViewModel, characterName: String,textIntroduce:String,onClick:()->Unit){
    val boxShape= RoundedCornerShape(12.dp)
    // clickable follows both paddings, so the tap target is the content area inside the 12/18dp
    // inner padding, not the 16dp outer margin.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .background(Color(0xFF1F1F1F).copy(alpha = 0.90f), boxShape)
            .padding(start = 12.dp, top = 12.dp, end = 18.dp, bottom = 12.dp)
            .clickable(onClick = onClick) ,
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ){
        val isImmersive = model.uiState.isImmersive
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row {
                Column {
                    // The 3dp spacer lowers the 14dp icon to line up with the first line of 14sp
                    // text.
                    Spacer(modifier = Modifier.height(3.dp))
                    Image(
                        painter = painterResource(Res.drawable.info),
                        contentDescription = "介绍",
                        modifier = Modifier.size(14.dp)
                    )
                }
                Text(
                    text = characterName,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = getAlibabaPuHuiTi(),
                    )
                )
            }
            Text(
                text = textIntroduce,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = getAlibabaPuHuiTi(),
                    lineHeight = 22.sp,
                ),
                overflow = if (isImmersive) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (isImmersive) 4 else Int.MAX_VALUE
            )
        }
        // The expand icon sits at the bottom end and is shifted 8dp into the 18dp end padding, so
        // it does not overlap the last text line.
        if (isImmersive){
            Image(
                painter = painterResource(Res.drawable.expand),
                contentDescription = "展开",
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.BottomEnd)
                    .offset(x = 8.dp)
            )
        }
    }
}

/**
 * Lays out the left-side dialogue. LeftDialogueContent takes 80% of the width, and the caller's
 * content slot goes under it. Horizontal margins are 16dp, and the bottom margin is 20dp in detail
 * mode and 38dp otherwise.
 */
@Composable
fun LeftContent(
        navController: NavController,
        model: HomeViewModel,
        characterName: String,
        displayDate: String,
        messageText: String,
        avatarUrl: String,
        situation: String,
        scheduleIcon: String,
        authorName: String,
        showFirstMessage: Boolean,
        isDetail:Boolean,
        hasPendingMessages:Boolean,
        modifier: Modifier,
        pagerScrollState: ScrollState,
        onFocusClick: () -> Unit,
        content: @Composable () -> Unit,
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top =0.dp,
                    end = 16.dp,
                    bottom =if( isDetail) 20.dp else 38.dp)
        )  {
            // The dialogue area takes 80% of the row width. The bubble is LeftDialogueContent (the
            // DialogueSection this called has its 20 parameters): the name chip over the latest
            // message, a long press opens its menu, keyed by message, work, session and mode ids.
            val lastMessage = model.getCurrentMessages().lastOrNull()
            // The last message is read again from the model rather than taken from messageText. A
            // null rewriteBool counts as false, and messageId is null when there are no messages.
            // The work, session and item ids come from the model's current selection.
            LeftDialogueContent(
                navController,
                characterName,
                messageText,
                lastMessage?.rewriteBool == true,
                Modifier
                    .fillMaxWidth(0.8f)
                    .padding(top = 0.dp),
                displayText = avatarUrl,
                isAI = true,
                messageId = lastMessage?.id,
                workId = model.getCurrentModelId(),
                sessionId = model.getCurrentSessionId(),
                modeId = model.getCurrentItemId(),
                scrollState = pagerScrollState,
                content = {
                    LeftDialogueContent(
                        text = messageText,
                        visible = isDetail,
                        loading = hasPendingMessages,
                        viewModel = model,
                        onClick = onFocusClick
                    )(this)
                }
            )
            // The caller's content draws inside the same padded column, under the bubble.
            content()
        }
}

/**
 * A 12dp-high pill that shows the play icon only when the player is neither playing nor loading
 * this message. isPlaying is the player's single flag, so any playback shows the playing icon.
 */
@Composable
fun Play(messageId: String, model: HomeViewModel){
    // When there is no audioPlayerModel, this falls back to a flow holding false, so the idle icon
    // shows.
    val isPlayingFlow=AudioPlayerActions.audioPlayerModel?.isPlaying?:MutableStateFlow<Boolean>(false)
    val loadingScope = rememberCoroutineScope()
    // Remembered per player and messageId. It maps the player's map of loading states to this id's
    // entry, and a missing id reads as false. Eagerly sharing in the composition scope starts
    // collecting at once and stops when the pill leaves. The initial value is read from the
    // current map so the first frame is already right.
    val isLoadingFlow=remember(AudioPlayerActions.audioPlayerModel, messageId) { AudioPlayerActions.audioPlayerModel?.let { player ->
        player.messageLoading?.map { loadingStates ->
            loadingStates[messageId] ?: false
        }?.stateIn(
            scope = loadingScope,
            started = SharingStarted.Eagerly,
            initialValue = AudioPlayerActions.audioPlayerModel?.messageLoading?.value?.get(messageId) ?: false
        )
    }?:MutableStateFlow<Boolean>(false) }
    // collectAsState recomposes the pill whenever either flow emits.
    val isPlaying = isPlayingFlow.collectAsState()
    val isLoading = isLoadingFlow.collectAsState()
    Box(
        modifier = Modifier
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
            .height(12.dp)
            .background(Color(0xFF202020), RoundedCornerShape(7.dp))
            .padding(horizontal = 3.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ){
        Row (
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isPlaying.value &&!isLoading.value){
                Image(
                    painter = painterResource(Res.drawable.play),
                    contentDescription = "播放",
                    modifier = Modifier
                        .size(8.dp)
                )
            }else{
                Image(
                    painter = painterResource(Res.drawable.playing),
                    contentDescription = "播放中",
                    modifier = Modifier
                        .width(9.dp)
                        .height(8.dp)
                )
            }

        }
    }
}

@Composable
fun Think(modifier:Modifier ,onClick:()->Unit,isThinking: Boolean,messageState:Int){
    Box(
        modifier = modifier
            .offset(
                x = if (isThinking && messageState>0)  53.dp else if (isThinking) 46.dp else if(messageState>0) 39.dp  else 32.dp,
                y = 0.dp
            ),
        contentAlignment = Alignment.TopStart
    ){
        // While thinking, only the pulsing dots are drawn, with no click handler, so the bulb
        // cannot be tapped again until isThinking turns false.
        if (isThinking){
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFF3B3B3B).copy(alpha = 0.7f))
                    .clip(RoundedCornerShape(14.dp))
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                DotPulseLoader(8.dp, 1.5f, Color.White, Modifier)
            }
        }else{
            // The idle state is a 28dp round button with a 20dp bulb centred in it. This is the
            // only place onClick is attached.
            Box(modifier = Modifier
                .size(28.dp)
                .background(Color(0xFF3B3B3B).copy(alpha = 0.7f), RoundedCornerShape(14.dp))
                .clip(RoundedCornerShape(14.dp))
                .clickable(
                    onClick = onClick,
                ),contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(Res.drawable.lightBulb),
                    contentDescription = "灯泡",
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * `headerAlpha` is used only as the alpha of the whole header.
 */
@Composable
fun TopLeft(
    headerAlpha: Float,
    navController: NavController,
    model: HomeViewModel,
    charId: String,
    detailId: String,
    characterName: String,
    authorName: String,
    backgroundImageUrl: String,
    themeColorHex: String
){
    // statusBarsPadding comes after the fixed padding, so the status-bar inset is added inside the
    // 21dp top margin.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .alpha(headerAlpha)
            .padding(start = 16.dp, top = 21.dp, end = 16.dp, bottom = 12.dp)
            .statusBarsPadding()
    ) {
        // Starts false and turns true only in the first LaunchedEffect run, so a tap before that
        // effect runs does nothing.
        val characterNameAble= remember {
            mutableStateOf(false)
        }
        LaunchedEffect(Unit) {
            characterNameAble.value = true
        }
        // The chip is 130×36dp with no ripple, because indication is null. Its content width is
        // 130 - 10 padding = 120dp.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50.dp))
                .background(Color(0xFF000000).copy(alpha = 0.4f))
                .height(36.dp)
                .width(130.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (characterNameAble.value) {
                            // The click action gets the navigation controller, both ids, the
                            // background URL, the hex colour and the tap flag, passed as
                            // MutableState<Any?>. That cast is unchecked because of type erasure.
                            // Selector 0 is used, and the result is invoked at once.
                            HomeDetailClickAction(navController, charId, detailId, model, backgroundImageUrl, themeColorHex, characterNameAble as MutableState<Any?>, 0)()
                        }
                    }
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 5.dp, top = 4.dp, end = 5.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(Res.drawable.role),
                    contentDescription = "角色",
                    modifier = Modifier
                        .size(24.dp)
                )
                Column {
                    Row (
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // The name takes the row width left after the 12dp arrow and ends with an
                        // ellipsis. For example, 120 - 24 icon - 5 spacing = 91dp for the column,
                        // which leaves 79dp for the name.
                        Text(
                            text = characterName,
                            modifier =Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = getAlibabaPuHuiTi(),
                            )
                        )
                        Image(
                            painter = painterResource(Res.drawable.arrowRight),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                    // The fixed 87dp width fits inside the 91dp that the chip leaves for the text
                    // column.
                    Text(
                        text = authorName,
                        modifier =Modifier.width(87.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = getAlibabaPuHuiTi(),
                        )
                    )
                }
            }
        }
        // AI 生成内容的图片带有 "-aigc" 标记
        if (backgroundImageUrl.contains("-aigc")) {
            // This is the same faint label TopCenter shows. Its 22dp height matches the 22sp line
            // height.
            Text(
                text = "内容由AI生成",
                modifier = Modifier
                    .padding(start = 9.dp, top = 6.dp)
                    .height(22.dp)
                    .alpha(0.3f),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = getAlibabaPuHuiTi(),
                    lineHeight = 22.sp,
                )
            )
        }
    }
}

/**
 * The centred header variant, without the chip background. It has an 18dp role icon, a 16sp name,
 * and the same tap gate and click action as TopLeft.
 */
@Composable
fun TopCenter(
    headerAlpha: Float,
    navController: NavController,
    model: HomeViewModel,
    charId: String,
    detailId: String,
    characterName: String,
    authorName: String,
    backgroundImageUrl: String,
    themeColorHex: String
){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(headerAlpha)
            .padding(start = 16.dp, top = 21.dp, end = 16.dp, bottom = 12.dp)
            .statusBarsPadding(),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        val characterNameAble= remember {
            mutableStateOf(false)
        }
        LaunchedEffect(Unit) {
            characterNameAble.value = true
        }
        Column (
            modifier = Modifier.fillMaxWidth(),
        ){
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =  androidx.compose.ui.Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (characterNameAble.value) {
                                HomeDetailClickAction(navController, charId, detailId, model, backgroundImageUrl, themeColorHex, characterNameAble as MutableState<Any?>, 0)()
                            }
                        }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Res.drawable.role),
                        contentDescription = "角色",
                        modifier = Modifier
                            .size(18.dp)
                    )
                    // 名字最多占屏幕宽度的 60%
                    val maxNameWidth = with(LocalDensity.current) { (ScreenMetrics.screenWidth() * 0.6f).toDp() }
                    // The name cap is ScreenMetrics.screenWidth() times 0.6, converted with toDp,
                    // so that value is treated as pixels. For example, 1080 × 0.6 = 648 px, which
                    // is 216dp at density 3.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = characterName,
                            modifier = Modifier
                                .widthIn(max = maxNameWidth),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = getAlibabaPuHuiTi(),
                            )
                        )
                        Image(
                            painter = painterResource(Res.drawable.arrowRight),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }
                // The author line is limited to one line, but unlike TopLeft it has no width cap
                // or ellipsis.
                Text(
                    text = authorName,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = getAlibabaPuHuiTi(),
                    )
                )
            }
            // AI 生成内容的图片带有 "-aigc" 标记
            if (backgroundImageUrl.contains("-aigc")) {
                // The label is placed under the centred block with a 9dp start inset, inside the
                // full-width column rather than centred.
                Text(
                    text = "内容由AI生成",
                    modifier = Modifier
                        .padding(start = 9.dp, top = 6.dp)
                        .height(22.dp)
                        .alpha(0.3f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = getAlibabaPuHuiTi(),
                        lineHeight = 22.sp,
                    )
                )
            }
        }
    }
}
