/*
 * Builds a role detail screen as layered Compose content. A full-screen background image sits at
 * the bottom, a top bar with a back button sits above it, and a dark panel carries the role's
 * name, gender icon, tags and a scrolling area with an expandable introduction and a voice play
 * button. A rounded avatar is stacked on top of everything. Every value shown comes from
 * `roleDetailState`, so the screen redraws whenever that state changes. `RenderContent` writes the
 * top inset into `topInsetState` before the avatar and panel read it to position themselves. Back
 * navigation goes to `navController`, and playback goes to `viewModel`.
 */
package app.selectrole.model

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.resources.AppResources
import app.tracking.AppTheme
import app.ui.components.ClickablePreviewImage
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import org.jetbrains.compose.resources.painterResource
import app.insets.statusBarHeightPx

/**
 * Holds the density, the UI state, the shared top-inset state and the navigation and view-model
 * targets that `RenderContent` uses. Keeping them as constructor values lets the composable read
 * them without taking parameters. `density` is used only to turn the inset pixel counts into dp.
 */
@OptIn(ExperimentalLayoutApi::class)
class SelectRoleDetailScreenContent(
    val density: Density,
    val roleDetailState: State<SelectRoleDetailUiState>,
    val topInsetState: MutableState<Dp>,
    val navController: NavController,
    val viewModel: SelectRoleDetailViewModel
) {
    /**
     * Draws the whole screen inside one full-size Box. Reading `roleDetailState.value` in many
     * places subscribes this composable to that state, so any change to the UI state recomposes
     * it.
     */
    @Composable
    fun RenderContent() {
        // Children of this Box overlap, and zIndex sets the stacking: the background is at 1, the
        // top bar and the panel are at 2, and the avatar is at 3, so the avatar draws over the
        // panel's top edge.
        Box(modifier = Modifier.fillMaxSize()) {
            // 背景图片
            ClickablePreviewImage(
                imagePath = roleDetailState.value.fullBodyImage ?: "",
                modifier = Modifier.fillMaxSize().zIndex(1f),
                contentScale = ContentScale.Crop
            )

            // Takes the status bar height in pixels from the insets helper and converts it with
            // `density`. For example, 72 px at density 3 becomes 24 dp.
            val statusBarHeightPx: Int = statusBarHeightPx()
            val statusH = with(density) { statusBarHeightPx.toDp() }
            // The top inset is the status bar plus the 64 dp top bar, so 24 dp gives 88 dp. It is
            // written here, before the avatar and the panel Column below read it in the same pass.
            topInsetState.value = statusH + 64.dp
            // The navigation bar's bottom inset in pixels. When it is 0 there is no bar, and the
            // dp value falls back to 0 dp without a conversion.
            val navHeightPx = WindowInsets.navigationBars.getBottom(density)
            val navBarHeight = if (navHeightPx > 0) with(density) { navHeightPx.toDp() } else 0.dp
            // 顶部栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .padding(top = statusH)
                    .height(64.dp)
                    .zIndex(2f),
                contentAlignment = Alignment.TopStart
            ) {
                // Places the back button at the vertical centre of the 64 dp bar, against the
                // start edge.
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    // Pops one entry off the navigation back stack. The icon is white so it stays
                    // visible over the background image.
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            }
            // 显示Avatar覆盖在背景层上方
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = 16.dp,
                        top = 85.dp + topInsetState.value
                    )
                    .width(88.dp)
                    .height(88.dp)
                    .background(Color.White, RoundedCornerShape(33.dp))
                    .padding(2.dp)
                    .clip(RoundedCornerShape(33.dp))
                    .zIndex(3f) // 设置较高zIndex确保在覆盖层上方
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { }
            ) {
                // Fills the avatar frame and crops to it. The frame's outer shape is 33 dp, and 2
                // dp of padding leaves a white ring, so the image is clipped to a 31 dp radius to
                // match the inner curve.
                AvatarImage(
                    roleDetailState.value.avatar,
                    null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(31.dp)),
                    contentScale = ContentScale.Crop
                )
            }

            // Starts the panel Column right under the top bar by padding it down by the top inset.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = topInsetState.value)
                    .zIndex(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The panel's dark card starts 129 dp below the top bar, and weight(1f) gives it
                // all the height left over. The avatar starts 85 dp below the top bar and is 88 dp
                // tall, so it overlaps the card by 85 + 88 − 129 = 44 dp. The empty clickable
                // without indication absorbs taps on the card, so they are not passed to the
                // background layer beneath.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 129.dp)
                    .weight(1f)
                    .background(color = Color(0xFF191826), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {

                    }) {
                    // 渐变层叠放在图片底部
                    Layout(content = {
                        Image(
                            painter = painterResource(resource = AppResources.ImageResources2.detailHeaderImage()),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Fit
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(107.dp)
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(
                                            Color(0xFF191826).copy(alpha = 0f), // 透明色
                                            Color(0xFF191826))
                                    )
                                )
                        )
                    }) { measurables, constraints ->
                        val placeables = measurables.map { it.measure(constraints) }
                        // Relies on the content lambda emitting exactly two children in this
                        // order: the header image first, then the gradient strip.
                        val image = placeables[0]
                        val gradient = placeables[1]
                        // The layout takes the image's size only, so the gradient adds no height
                        // and is laid over the image.
                        layout(image.width, image.height) {
                            image.place(0, 0)
                            // Aligns the gradient's bottom with the image's bottom, so the image
                            // fades into the card colour. If the image were shorter than the 107
                            // dp strip, y would be negative and the strip would start above the
                            // layout.
                            gradient.place(0, image.height - gradient.height)
                        }
                    }
                    // Stacks over the header image inside the same Box, so the text starts at the
                    // card's top edge rather than below the image.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    ) {
                        // 44 dp clears the part of the avatar that overlaps the card, and 17 dp
                        // adds a gap under it. If the avatar's offset or size changes, this height
                        // must change with it.
                        Spacer(modifier = Modifier.height(17.dp + 44.dp))
                        // A null name shows as an empty Text, which keeps the row's layout in
                        // place.
                        val role: String = roleDetailState.value.name ?: ""
                        // Matches the gender string exactly against the two values. Null or any
                        // other value falls back to the third icon.
                        val sex = when (roleDetailState.value.gender) {
                            "男" -> AppResources.ImageResources.maleIcon()
                            "女" -> AppResources.ImageResources.femaleIcon()
                            else -> AppResources.StoryResources.otherGenderIcon()
                        }
                        // The name and the 20 dp gender icon sit side by side, vertically centred,
                        // with a 4 dp gap between them.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The name is not limited to a number of lines, so a long name wraps
                            // and pushes the content below it down.
                            Text(
                                text = role,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                                ),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(resource = sex),
                                contentDescription = "男图标",
                                modifier = Modifier.size(20.dp)
                            )
                        }
                        // Fixed gap between the name row and either the tags or, when there are
                        // none, the divider.
                        Spacer(modifier = Modifier.height(8.dp))
                        // TAG
                        if (roleDetailState.value.tags != null) {
                            // Wraps tags onto new lines as width runs out, with 2 dp between tags
                            // and 4 dp between lines. Only a null list skips this block; an empty
                            // list still adds the 16 dp spacer below.
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalArrangement = Arrangement.spacedBy(
                                    4.dp
                                )
                            ) {
                                // Each tag becomes a plain 12 sp Text with no background, in list
                                // order.
                                roleDetailState.value.tags?.forEach { tag ->
                                    Text(
                                        text = tag,
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = 12.sp
                                        )
                                    )
                                }
                            }
                            // This gap exists only when tags are shown, so the divider sits 8 dp
                            // under the name when there are no tags.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        // 分隔线
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = Color(0xFF403E64)
                        )
                        // 下半部分，滑动部分
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Everything from here down is inside the scrolling Column. Because of
                            // weight(1f), it takes only the height left under the divider, and its
                            // content scrolls within that height.
                            Spacer(modifier = Modifier.height(13.dp))
                            // 角色介绍
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The 24 dp section icon sits before the titled badge.
                                Image(
                                    painter = painterResource(resource = AppResources.ImageResources.sectionTitleIcon()),
                                    contentDescription = "角色介绍图标",
                                    modifier = Modifier.size(24.dp)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // wrapContentSize lets this Box take the size of the larger of its
                                // two children, and it centres the title text over the 43 dp
                                // background image.
                                Box(
                                    modifier = Modifier.wrapContentSize()
                                ) {
                                    Image(
                                        painter = painterResource(resource = AppResources.StoryResources.sectionTitleBackground()),
                                        contentDescription = "角色介绍图标",
                                        modifier = Modifier.width(43.dp)
                                            .align(Alignment.Center)
                                    )
                                    Text(
                                        text = "角色介绍",
                                        modifier = Modifier.align(Alignment.Center),
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                }
                            }
                            // 10 dp between the section title and the introduction card.
                            Spacer(modifier = Modifier.height(10.dp))
                            // Whether the introduction is expanded. It starts collapsed and is
                            // remembered only while this content stays in the composition, so
                            // leaving the screen resets it.
                            var charactertExpanded = remember { mutableStateOf(false) }
                            // Tapping the card flips the expanded flag. Because clickable comes
                            // after the 10 dp start and top padding, taps inside that padding do
                            // not toggle it.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFF212033), RoundedCornerShape(16.dp))
                                    .padding(start = 10.dp, top = 10.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { charactertExpanded.value = !charactertExpanded.value }
                            ) {
                                // A null introduction shows as empty text, and the card still
                                // keeps its padding and arrow.
                                val text = roleDetailState.value.introduction ?: ""
                                // When collapsed, the text stops at 10 lines, or 240 sp of line
                                // height, and ends with an ellipsis. When expanded, it has no line
                                // limit and grows the card, and the scroll area takes up the extra
                                // height.
                                Text(
                                    text = text,
                                    style = TextStyle(
                                        color = Color(0xFFDBE0EB),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.W500,
                                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                                        lineHeight = 24.sp
                                    ),
                                    maxLines = if (charactertExpanded.value) Int.MAX_VALUE else 10,
                                    overflow = if (charactertExpanded.value) TextOverflow.Visible else TextOverflow.Ellipsis
                                )
                                // Overlaid on the card's bottom-right corner, on top of the text,
                                // instead of laid out after it.
                                Row(
                                    modifier = Modifier.align(Alignment.BottomEnd),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Only while collapsed, a 29×19 dp strip shades from its start
                                    // colour to the opaque card colour behind the arrow. This
                                    // hides the end of the truncated last line. The 8 dp offset
                                    // moves it under the arrow.
                                    if (!charactertExpanded.value) {
                                        Box(
                                            modifier = Modifier
                                                .width(29.dp)
                                                .height(19.dp)
                                                .offset(x = 8.dp)
                                                .background(brush = Brush.Companion.horizontalGradient(
                                                    colors = listOf(Color(0x21203380), Color(0xFF212033))
                                                ))
                                        )
                                    }
                                    // Animates the arrow's angle over 300 ms, from 0° when
                                    // collapsed to 180° when expanded, so it flips each time the
                                    // card is tapped.
                                    val rotationPadding = animateFloatAsState(
                                        targetValue = if (charactertExpanded.value) 180f else 0f,
                                        animationSpec = tween(300)
                                    )
                                    // The rotation is applied in the graphics layer, so the arrow
                                    // turns in place without changing the Row's layout.
                                    Image(
                                        painter = painterResource(resource = AppResources.ImageResources2.expandArrowIcon()),
                                        contentDescription = "角色介绍图标",
                                        modifier = Modifier.width(16.dp)
                                            .graphicsLayer(rotationZ = readFloat(rotationPadding))
                                    )
                                }
                            }
                            // 10 dp between the introduction card and the voice card.
                            Spacer(Modifier.height(10.dp))
                            // 角色音色
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFF212033), RoundedCornerShape(16.dp))
                                    .padding(
                                        horizontal = 10.dp,
                                        vertical = 10.dp
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The voice title row uses the same 24 dp icon and 4 dp gap as the
                                // introduction title, but without a background image behind the
                                // text.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(AppResources.ImageResources.sectionTitleIcon()),
                                        contentDescription = "角色介绍图标",
                                        modifier = Modifier.size(24.dp)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        text = "角色音色",
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                }
                                // Gap between the voice title and the inner player row.
                                Spacer(modifier = Modifier.height(10.dp))
                                // An inner row on a darker background holds the play button and
                                // the voice label. Its 10 dp padding on every side sets its height
                                // around the 42 dp button.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color(0xFF1A1927), RoundedCornerShape(16.dp))
                                        .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .width(42.dp)
                                            .height(42.dp)
                                            .background(Color(0xFF2C2B45), RoundedCornerShape(8.dp))
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // The icon below follows isPlaying from the UI
                                                // state, not any local flag. It only changes once
                                                // the view model updates that state.
                                                viewModel.togglePlayback()
                                            }
                                    ) {
                                        if (roleDetailState.value.isPlaying) {
                                            Image(
                                                painter = painterResource(resource = AppResources.ImageResources2.pauseIcon.value),
                                                contentDescription = "暂停角色音色",
                                                modifier = Modifier.size(28.dp).align(Alignment.Center)
                                            )
                                        } else {
                                            Image(
                                                painter = painterResource(resource = AppResources.ImageResources2.playIcon.value),
                                                contentDescription = "播放角色音色",
                                                modifier = Modifier.size(28.dp).align(Alignment.Center)
                                            )
                                        }
                                    }
                                    // Fixed gap between the play button and the voice label.
                                    Spacer(modifier = Modifier.width(10.dp))
                                    // The label appears only when the state has a voice. Otherwise
                                    // it is an empty string, and the row keeps its height from the
                                    // button.
                                    Text(
                                        text = if (roleDetailState.value.voice != null)  "张三的音色" else "",
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.W400,
                                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                }
                            }
                            // Bottom spacing inside the scroll area, so the last card can scroll
                            // above the navigation bar. A 48 dp bar gives 48 dp; with no bar the
                            // spacing falls back to 20 dp.
                            Spacer(Modifier.height(if (navBarHeight > 0.dp) navBarHeight else 20.dp))
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads a State's value as a Float by way of Number. Here it receives the animated
         * rotation, whose value is a Float. The cast throws if the value is null or not a Number.
         */
        private fun readFloat(state: State<*>): Float = (state.value as Number).toFloat()
    }
}
