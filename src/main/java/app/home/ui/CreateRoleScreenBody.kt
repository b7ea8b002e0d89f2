/*
 * Renders a two-step onboarding form. Step 0 asks for a gender and an age range, and any later
 * step shows a wrap of tag buttons; around them sit a welcome header with a skip button and a
 * bottom action button. Selections are read from and written to HomeViewModel's uiState, and
 * uiState.currentStep chooses which form fills the scrollable middle area. A
 * NestedScrollConnection adds the drag distance the scroll could not use into offsetY, which both
 * shifts the content and drives two pull hints. A LaunchedEffect runs each time a scroll stops and
 * either snaps the content to its bottom, arms a release, or calls onPreviousPage; the flags
 * isPreviousEnable and isNextEnable are the state shared between that effect, the connection and
 * the hints.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.rememberNativeToast
import com.dalmeren.phantombox.utils.NativeToast
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn
import app.home.PageItem
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources
import app.resources.ImageResources2
import app.tracking.AppFonts
import app.insets.statusBarHeightPx as topInsetPx

/**
 * 兴趣选择页面内容
 * @param onPreviousPage 释放进入上一个页面的回调
 * @param onNextPage 释放进入下一个页面的回调
 * @param navController 导航控制器
 */
@Composable
fun Interest(
    navController: NavController,
    item: PageItem,
    viewModel: HomeViewModel,
    alpha: Float,
    scrollState: ScrollState?,
    enabled: Boolean,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit,
    onComplete: () -> Unit
) {

    // Used to turn the top inset from pixels into dp, and handed to ButtonContent for the tag
    // step.
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // 使用偏移量动画
    val offsetY = remember { mutableStateOf(0f) }
    // Set by the settle effect when a scroll stops in the upper half of the content. Together with
    // a positive offsetY, it shows the top pull hint.
    val isNextEnable= remember { mutableStateOf(false) }
    // Armed by the settle effect after it snaps the content to its bottom. While it is true, the
    // next scroll stop calls onPreviousPage, and onPostScroll clears it whenever the scroll
    // position is back at 0.
    val isPreviousEnable = remember { mutableStateOf(false) }

    // 创建跟踪 UI 状态的变量
    val isTopBounce = remember { mutableStateOf(false) }
    val isBottomBounce = remember { mutableStateOf(false) }

    // 添加嵌套滚动连接来追踪临界状态
    val nestedScrollConnection = remember {
        // remember has no key, so this object is built once and keeps reading the scrollState
        // passed on the first composition, even if a later call passes a different one.
        object : NestedScrollConnection {
            /**
             * Called after the scroll container has taken what it could of a scroll delta.
             * available is the part it could not take, such as a drag past either end of the
             * content.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // 检查是否到达顶部
                val isAtTop = scrollState?.value == 0

                // Reaching the top disarms the previous-page release, so a gesture that scrolls
                // all the way back up does not switch pages when it ends.
                if (isAtTop) {
                    isPreviousEnable.value = false
                }
                // 记录越界拖动的距离，用于提示与内容位移
                if (source == NestedScrollSource.Drag) {
                    // Only finger drags are summed, not fling deltas. Over-dragging downward at
                    // the top adds positive pixels and over-dragging upward at the bottom adds
                    // negative ones; the sum is reset to 0 only by the settle effect when a scroll
                    // stops.
                    offsetY.value += available.y
                }
                // Returning zero consumes nothing, so any leftover still goes on to parent scroll
                // containers.
                return Offset.Zero
            }
        }
    }


    // 添加滚动状态监听器
    val isScrolling = scrollState?.isScrollInProgress
    // Keyed on isScrollInProgress, so the block restarts each time a scroll starts or stops, and
    // it also runs on first composition. If the key changes while the block is suspended, the
    // block is cancelled and launched again with the new value.
    LaunchedEffect(isScrolling) {
        // Acts only on the stopped state; a null scrollState skips the whole block.
        if (isScrolling == false && scrollState != null) {
            // 滚动结束时，检查是否需要执行自动滚动
            when {
                // The flag is armed by an earlier settle, so this branch fires on the first scroll
                // stop after the content was snapped to the bottom, wherever that later scroll
                // ended. It does not fire if onPostScroll cleared the flag at the top.
                isPreviousEnable.value -> {
                    // 触发上一个页面切换
                    onPreviousPage()

                    // 重置偏移量
                    offsetY.value = 0f
                    // Both flags are cleared so that the next settle decides them afresh.
                    isPreviousEnable.value = false
                    isNextEnable.value = false
                }
                else -> {
                    // 其他情况，继续检查是否需要自动滚动
                    // 当滚动距离大于最大滚动距离的一半时，自动滚动到底部
                    if (scrollState.value > scrollState.maxValue / 2) {
                        // A suspending animation, so the offset reset and flag updates below run
                        // only after it returns. Example: with maxValue 600, a stop at 350 is past
                        // 300, so the content is carried to 600 and the previous-page release is
                        // armed.
                        scrollState.animateScrollTo(scrollState.maxValue)
                        offsetY.value = 0f  // 重置偏移量
                        isPreviousEnable.value = true
                        isNextEnable.value = false
                    } else {
                        // Example: with maxValue 600, a stop at 200 reaches this branch. When
                        // maxValue is 0 the test 0 > 0 fails, so content that cannot scroll lands
                        // here whenever the previous-page flag is not set.
                        offsetY.value = 0f  // 重置偏移量
                        isPreviousEnable.value = false
                        isNextEnable.value = true
                    }
                }
            }
        }
    }


    // Platform helper from rememberNativeToast; on iOS it is used below to register the keyboard
    // observer.
    val platform = rememberNativeToast()

    if (Platform.isIOS()) {
        // 在iOS上注册键盘观察者，监听键盘显示/隐藏
        platform.registerKeyboardObserverOnce()
    }


    // 主容器，带有渐变背景
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826),
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图
        Image(
            painter = painterResource(ImageResources2.interestBackground),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 100.dp),
            contentScale = ContentScale.FillBounds
        )

        // 主内容区
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = with(density) { topInsetPx().toDp() }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部欢迎区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(alpha)
                    .padding(start = 22.dp, top = 57.dp, end = 22.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes the leftover width of the row, so the skip button keeps its fixed 56 dp.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Ending the brush at positive infinity on x makes the gradient run
                    // horizontally across the full width of the text. The middle stop puts the
                    // white band at roughly a tenth of that width.
                    Text(
                        text = "崽在很高兴遇见你！",
                        style = TextStyle(
                            brush = Brush.linearGradient(
                                0f to Color(0xFFBDB0DE),
                                0.0964f to Color(0xFFFFFFFF),
                                1f to Color(0xFFC1ABF8),
                                start = Offset(0f, 0f),
                                end = Offset(Float.POSITIVE_INFINITY, 0f)
                            ),
                            fontSize = 24.sp,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(700),
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "完善信息，推荐个性化内容",
                        style = TextStyle(
                            color = Color(0xFFA390D1),
                            fontSize = 14.sp,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(400),
                        )
                    )
                }
                // 跳过按钮
                Box(
                    modifier = Modifier.width(56.dp)
                        .height(30.dp)
                        .background(color = Color(0x0DFFFFFF), shape = RoundedCornerShape(20.dp))
                        .clickable( interactionSource = remember { MutableInteractionSource() },
                            indication = null) {
                            // Skip leaves the flow straight away through onComplete, without going
                            // through ClickActionLambda as the bottom button does.
                            onComplete()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "跳过",
                        style = TextStyle(
                            color = Color(0xFFA3A3A8),
                            fontSize = 14.sp,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(400),
                )
                    )
                }


            }

            // 兴趣选择区
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)

            ) {
                // 上拉手势指示器
                if (isPreviousEnable.value&&getOffsetValue(offsetY) < 0) {
                    // 计算手势完成进度（0-1范围）
                    var gestureProgress = -getOffsetValue(offsetY) / 250f
                    // Progress grows with upward over-drag: -100 px gives 0.4, and anything beyond
                    // -250 px is held at 1.
                    gestureProgress = gestureProgress.coerceIn(0f, 1f)

                    // Below half progress the value is forced to 0, so the first 125 px of upward
                    // over-drag show no hint.
                    val transition = gestureProgress.let { progress ->
                        // 当progress小于0.5时将其设为0，大于0.5时保持原值
                        val divisor = 0.5f

                        if (gestureProgress < divisor) 0f else gestureProgress
                    }

                    // 透明度曲线
                    val alphaValue = (transition * 2f).coerceIn(0f, 1f)

                    // 内容竖向位移
                    val offsetAnim = (getOffsetValue(offsetY)).coerceAtLeast(-250f)

                    // transition is either 0 or at least 0.5, so doubling and clamping it gives an
                    // alpha of exactly 0 or 1. At -100 px the hint stays invisible; at -150 px
                    // (0.6) it is fully shown.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .graphicsLayer {
                                // graphicsLayer translation is in pixels, so the hint moves with
                                // the raw over-drag, capped at 250 px up. Setting it in the layer
                                // block moves the drawing without changing layout.
                                translationY = offsetAnim
                                this.alpha = alphaValue
                            }
                            .align(Alignment.BottomCenter),
                        contentAlignment = Alignment.Center
                    ) {
                        // The release text appears only once transition reaches 1, which takes at
                        // least 250 px of upward over-drag.
                        Text(
                            text = if (transition >= 1f) "释放进入下一个" else "上拉进入下一个",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        )
                    }

                }
                // Same hint as above for downward over-drag, gated by the next-page flag instead,
                // and placed at the top of the area.
                if (isNextEnable.value&&getOffsetValue(offsetY) > 0f) {
                    // 计算手势完成进度（0-1范围）
                    var gestureProgress = getOffsetValue(offsetY) / 250f
                    // Example: 100 px of downward over-drag gives 0.4, and 60 px gives 0.24.
                    gestureProgress = gestureProgress.coerceIn(0f, 1f)

                    val transition = gestureProgress.let { progress ->
                        // 当progress小于0.3时将其设为0，大于0.3时保持原值
                        val divisor = 0.3f
                        // Here the cut-off is 0.3, so 60 px stays hidden while 100 px passes
                        // through as 0.4.
                        if (gestureProgress < divisor) 0f else gestureProgress
                    }

                    // 透明度曲线
                    val alphaValue = (transition * 2f).coerceIn(0f, 1f)

                    // 内容竖向位移
                    val offsetAnim = (getOffsetValue(offsetY)).coerceAtMost(250f)
                    // 动画透明度与位移赋予
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .graphicsLayer {
                                // Unlike the upper hint, this one can be partly faded: 0.4 doubled
                                // gives an alpha of 0.8, and from 0.5 up it is fully opaque. The
                                // hint moves down with the over-drag, capped at 250 px.
                                translationY = offsetAnim // 直接在这里设置偏移量
                                this.alpha = alphaValue
                            }
                            .align(Alignment.TopCenter)
                            .padding(bottom = 30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Switches to the release text at 250 px of downward over-drag, the same
                        // point at which the offset cap is reached.
                        Text(
                            text = if (transition >= 1f) "释放进入上一个" else "下拉进入上一个",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        )
                    }
                }
                // 兴趣内容区
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState!!, enabled = scrollState.maxValue > 0)
                        .graphicsLayer {
                            // The whole form follows the summed over-drag in pixels. The
                            // verticalScroll above requires a non-null scrollState, since the !!
                            // throws otherwise, and user scrolling is switched off while maxValue
                            // is 0.
                            translationY = getOffsetValue(offsetY)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // step 为 0 时显示性别与年龄选择，否则显示兴趣标签
                    if(viewModel.uiState.currentStep==0){
                        Spacer(modifier = Modifier.height(47.dp))
                        // 性别选择按钮
                        val genders = listOf("女生", "男生")
                        // Two gender choices pushed to the two sides of a row inset by 80 dp.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each interaction source is remembered by its loop position, which
                            // stays stable because the list is fixed.
                            genders.forEach { genderName ->
                                val interactionSource = remember { MutableInteractionSource() }
                                // A tap passes the shown name to viewModel.setUserName. The
                                // selected look is driven by uiState.interestGender, not by the
                                // tap itself.
                                Column(
                                    modifier = Modifier.clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) {
                                            // 选择性别
                                            viewModel.setUserName(genderName)
                                        },
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // 根据性别与选中状态选择图标
                                    val genderImage = when {
                                        // Each name has a selected and an unselected icon. The
                                        // else branch covers the unselected male case and any
                                        // other name.
                                        genderName == "女生" && genderName == viewModel.uiState.interestGender -> ImageResources.femaleSelected
                                        genderName == "女生" && genderName != viewModel.uiState.interestGender -> ImageResources.femaleUnselected
                                        genderName == "男生" && genderName == viewModel.uiState.interestGender -> ImageResources.maleSelected
                                        else -> ImageResources.maleUnselected
                                    }
                                    // Cross-fades between the two icons whenever the chosen
                                    // resource changes.
                                    AnimatedContent(
                                        targetState = genderImage,
                                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                                        label = "gender_icon_animation",
                                    ) { image ->
                                        Image(painter = painterResource(image), contentDescription = null)
                                    }
                                    Spacer(modifier = Modifier.height(16.dp))

                                    // The dot and label under the icon use the same comparison
                                    // against interestGender as the icon does.
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // 小圆点图标
                                        AnimatedContent(
                                            targetState = if (genderName == viewModel.uiState.interestGender) ImageResources.dotSelected else ImageResources.dotUnselected,
                                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                                            label = "gender_icon_small_animation",
                                        ) { image ->
                                            Image(painter = painterResource(image), contentDescription = null)
                                        }

                                        Spacer(modifier = Modifier.width(4.dp))
                                        // 颜色动画
                                        val textColor = animateColorAsState(
                                            targetValue = if (genderName == viewModel.uiState.interestGender) Color(0xffffffff) else Color(0xff797B7C),
                                            animationSpec = tween(
                                                durationMillis = 300,
                                                easing = FastOutSlowInEasing
                                            ),
                                            label = "gender_text_color_animation"
                                        ).value
                                        // Label colour animates over 300 ms between white and grey
                                        // as the selection changes.
                                        Text(
                                            text = "我是$genderName",
                                            style = TextStyle(
                                                color = textColor,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(46.dp))

                        // Six ranges, laid out as a grid of two columns.
                        val ages = listOf(
                            "12岁以下",
                            "12岁-15岁",
                            "16岁-18岁",
                            "19岁-22岁",
                            "23岁-28岁",
                            "28岁+"
                        )
                        // Even indexes fill the left column and odd ones the right, so reading the
                        // grid row by row keeps the list order: 12岁以下 beside 12岁-15岁, then 16岁-18岁
                        // beside 19岁-22岁, then 23岁-28岁 beside 28岁+.
                        val leftAges = ages.filterIndexed { index, _ -> index % 2 == 0 }
                        val rightAges = ages.filterIndexed { index, _ -> index % 2 == 1 }

                        // Both columns take weight 1, so each gets half of the width left after
                        // the 22 dp side padding and the 10 dp gap.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 22.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top

                        ) {
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Each chip compares its text with uiState.interestAgeRange. Both
                                // colour animations run for 300 ms with the same easing, so
                                // background and text change together.
                                leftAges.forEach { ageName ->
                                    val bgColor = animateColorAsState(
                                        targetValue = if (ageName == viewModel.uiState.interestAgeRange) Color(0xFFAB64FF) else Color(0xFF212033),
                                        animationSpec = tween(
                                            durationMillis = 300,
                                            easing = FastOutSlowInEasing
                                        ),
                                        label = "age_background_color_animation"
                                    ).value
                                    val textColor = animateColorAsState(
                                        targetValue = if (ageName == viewModel.uiState.interestAgeRange) Color(0xFFffffff) else Color(0xFF797B7C),
                                        animationSpec = tween(
                                            durationMillis = 300,
                                            easing = FastOutSlowInEasing
                                        ),
                                        label = "age_text_color_animation"
                                    ).value
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(48.dp)
                                            .background(
                                                color = bgColor,
                                                shape = RoundedCornerShape(14.dp)
                                            )
                                            .clickable( interactionSource = remember { MutableInteractionSource() },
                                                indication = null) {
                                                // Stores the chip's text as the age range; the
                                                // highlight follows once uiState carries the new
                                                // value.
                                                viewModel.setInterestAgeRange(ageName)
                                                },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = ageName,
                                            style = TextStyle(
                                                color = textColor,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                                            )
                                        )
                                    }
                                }
                            }
                            // Same chip as in the left column, built from the odd-indexed ranges.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.Start

                            ) {
                                rightAges.forEach { ageName ->
                                    val bgColor = animateColorAsState(
                                        targetValue = if (ageName == viewModel.uiState.interestAgeRange) Color(0xFFAB64FF) else Color(0xFF212033),
                                        animationSpec = tween(
                                            durationMillis = 300,
                                            easing = FastOutSlowInEasing
                                        ),
                                        label = "age_background_color_animation"
                                    ).value
                                    val textColor = animateColorAsState(
                                        targetValue = if (ageName == viewModel.uiState.interestAgeRange) Color(0xFFffffff) else Color(0xFF797B7C),
                                        animationSpec = tween(
                                            durationMillis = 300,
                                            easing = FastOutSlowInEasing
                                        ),
                                        label = "age_text_color_animation"
                                    ).value
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(48.dp)
                                            .background(
                                                color = bgColor,
                                                shape = RoundedCornerShape(14.dp)
                                            )
                                            .clickable( interactionSource = remember { MutableInteractionSource() },
                                                indication = null) {
                                                viewModel.setInterestAgeRange(ageName)
                                                },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = ageName,
                                            style = TextStyle(
                                                color = textColor,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(31.dp))
                    }else{
                        // 兴趣标签列表 (FlowRow)
                        Spacer(modifier = Modifier.height(31.dp))
                        // Any step other than 0 shows the tags, wrapped into rows with 15 dp gaps
                        // in both directions.
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 22.dp),
                            horizontalArrangement = Arrangement.spacedBy(15.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            // ButtonContent is built from the view model and density on each
                            // composition of this scope. Its invoke runs inside the FlowRow scope,
                            // which places whatever it emits.
                            with(ButtonContent(viewModel, density)) { invoke() }
                        }

                        Spacer(modifier = Modifier.height(31.dp))

                    }
                }
            }
            // 底部按钮区
            // 提示文本
            Text(
                text = "该信息用于内容推荐",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                style = TextStyle(
                    color = Color(0xFF797B7C),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )

            // Fixed 46 dp action button below the scroll area, so it stays in place while the
            // content shifts with offsetY.
            Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 22.dp)
                            .height(46.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFCD7BFF),
                                        Color(0xFFAB64FF)
                                    )
                                ),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clickable( interactionSource = remember { MutableInteractionSource() },
                                indication = null) {
                                // Each step is checked and saved (ClickActionLambda case 0): step 0
                                // then moves to step 1, the last step ends with onComplete.
                                ClickActionLambda(viewModel, NativeToast, onComplete, 0)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label follows the step: step 0 reads 下一步, and every later step reads
                        // 选好了.
                        Text(
                            text = if(viewModel.uiState.currentStep == 0){
                                "下一步"
                            }else{
                                "选好了"
                            },
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        )
                    }
            // Bottom gap under the action button.
            Spacer(modifier = Modifier.height(29.dp))
        }
    }
}



/**
 * Returns the current value. The read is tracked in whichever scope calls it, so a call from
 * composition or from a layer block subscribes that scope to changes of offsetY.
 */
private fun getOffsetValue(offsetY: MutableState<Float>) = offsetY.value
