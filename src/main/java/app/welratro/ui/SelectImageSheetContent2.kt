/*
 * Renders the body of a bottom sheet for choosing a generated role image. It draws a faint
 * decorated backdrop, then a title that cross-fades on screenState.isGenerated, a horizontally
 * scrolling row of 90x140dp tiles, and a bottom action area that cross-fades the same way. Each
 * tile draws according to its item.state, and only finished tiles (state 2) respond to taps, which
 * hand off to ScrollToItemAction with the shared selectedIndex, scrollState, density and
 * dragThreshold. selectedIndex drives the animated border, padding and corner radius of the chosen
 * tile and is also passed to SelectImageBottomSheetContent, so the row selection is what the
 * bottom content works with. showImageCreateDialog is one flag shared by every tile and is opened
 * from the selected tile's preview icon.
 */
package app.welratro.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme
import app.resources.AppResources
import app.home.ui.UploadResultCollector
import app.imageload.AvatarImage
import app.ui.components.SketchAnimatedImage
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * 创建角色智能形象 底部抽屉界面
 */
@Composable
fun ColumnScope.SelectImageSheetContent2(
    screenState: WelraTroUiState,
    scrollState: ScrollState,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    viewModel: WelraTroViewModel,
    roleUiState: CreateRoleUiState?,
    density: Density,
    dragThreshold: Float,
    selectedIndex: MutableState<Int?>,
    showImageCreateDialog: MutableState<Boolean>,
    toast: NativeToast,
    onSelect: (Int) -> Unit,
){
    // Outer container takes 55% of the parent's height and clips to its bounds, so the decoration
    // layer pushed upward by negative offsets is cut off at this box's edges and does not draw
    // over anything above the sheet.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.55f)
            .clipToBounds()
            .pointerInput(Unit){
            },
    ) {
        // Decoration layer is declared before the Column, so the Column paints on top of it. Its
        // offset works out to -24dp - 8dp*4 = -56dp. An offset moves only where the layer draws,
        // not the space it takes in the Box.
        Box(
            Modifier
                .fillMaxWidth()
                .height(305.dp)
                .align(Alignment.TopCenter)
                .offset(y = -24.dp - 8.dp * 4) // 位置对齐
        ) {
            // Same 305dp height as its parent and bottom aligned, so it fills the layer. FillWidth
            // scales it to the sheet width, and alpha 0.4 keeps it faint behind the tiles.
            Image(
                painterResource(AppResources.DrawableResources.sheetDecoration.value),
                "背景装饰",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(305.dp)
                    .align(Alignment.BottomCenter)
                    .alpha(0.4f),
                contentScale = ContentScale.FillWidth
            )
            // The 41dp strip is aligned to the bottom of the 305dp layer (264–305dp) and then
            // raised by its own height, so it draws over the band from 223dp to 264dp. Its colour
            // runs downward from transparent toward opaque 0xFF191826.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(41.dp)
                    .offset(y = -41.dp) // 位置对齐
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                -0.1379f to Color(0x00191826),
                                1.0f to Color(0xFF191826),
                            )
                        )
                    )
            )
        }

        // Content layer over the decoration. Arrangement.Top leaves all vertical spacing to the
        // Spacers, and the weighted Spacer near the end pushes the bottom action area to the
        // bottom of the 55% box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top, // 顶部对齐，下面使用Spacer调节距离
            horizontalAlignment = Alignment.Start,
        ) {
            // Read once and reused for the title, the gap under it, the regenerate tile and the
            // bottom content, so all four switch together when generation finishes.
            val isGenerated = screenState.isGenerated
            // title
            Box(Modifier.fillMaxWidth()) {
                // Cross-fade keyed on isGenerated: the outgoing and incoming titles overlap in
                // this centered Box while one fades out and the other fades in.
                AnimatedContent(
                    isGenerated,
                    modifier = Modifier.align(Alignment.Center),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) {
                    // The returned value is invoked with this AnimatedContent scope and the target
                    // boolean it. During a transition, each copy therefore renders the state it
                    // belongs to rather than the latest screenState value.
                    SelectImageSheetContent(scope, sheetState, onDismiss, screenState)(this, it)
                }
            }
            // The gap under the title is 10dp smaller once generated: 26dp instead of 36dp.
            Spacer(modifier = Modifier.height(if(isGenerated) 26.dp else 36.dp))
            // 可横向滚动
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The index from forEachIndexed is what selectedIndex stores and compares against.
                // If the list is reordered or shrinks, the highlight follows the position, not the
                // image.
                val list = screenState.generatedImageList
                list.forEachIndexed { index, item ->
                    // 根据选中状态计算边框宽度和padding
                    val isSelected = selectedIndex.value == index

                    // Each tile animates its border width, padding and corner radius over 300ms
                    // whenever isSelected flips. Because these calls sit inside the loop, their
                    // remembered animation state is tied to the tile's position in the list.
                    val animatedBorderWidth by animateDpAsState(
                        targetValue = if (isSelected) 2.dp else 0.dp,
                        animationSpec = tween(durationMillis = 300),
                        label = "borderWidth"
                    )

                    val animatedPadding by animateDpAsState(
                        targetValue = if (isSelected) 4.dp else 0.dp,
                        animationSpec = tween(durationMillis = 300),
                        label = "paddingValue"
                    )

                    // The image radius shrinks from 18dp to 14dp on selection. With the 2dp border
                    // and 4dp padding, the image sits 4dp inside the 18dp outer outline, and the
                    // smaller radius keeps its corners following the border's curve.
                    val imageShap by animateDpAsState(
                        targetValue = if (isSelected) 14.dp else 18.dp,
                        animationSpec = tween(durationMillis = 300),
                        label = "shapeValue"
                    )
                    // Only finished tiles get a click handler. Generating (1) and failed (3) tiles
                    // ignore taps, so they cannot become selected from here.
                    val clickModifier = if (item.state == 2) { // 生成完毕可点击
                        Modifier.clickable {
                            // selectedIndex is handed to scroll2item (ScrollToItemAction) rather than set here.
                            ScrollToItemAction(index, scope, selectedIndex as MutableState<Int>, density, dragThreshold, scrollState)()
                        }
                    } else {
                        Modifier
                    }
                    // The border and padding are attached only while selected, so their animations
                    // are visible only as they grow; on deselect the modifier is dropped at once.
                    // A start of POSITIVE_INFINITY resolves to the bottom-right corner, so the
                    // colour runs from the deeper purple there to the lighter tone at the
                    // top-left.
                    val selectModifier = if (isSelected) Modifier
                        .border(
                            animatedBorderWidth,
                            Brush.linearGradient(
                                colorStops = arrayOf(
                                    0.2f to Color(0xFF9F51FF),
                                    0.95f to Color(0xFFE6B9FF)
                                ),
                                start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                                end = Offset(0F, 0F)
                            ),
                            RoundedCornerShape(18.dp)
                        )
                        .padding(animatedPadding) else Modifier
                    // Fixed 90x140dp tile, clipped to 18dp corners before the click and selection
                    // modifiers, so the press ripple and the border stay inside the rounded shape.
                    // When selected, the 4dp padding leaves 82x132dp for the content.
                    Box(
                        modifier = Modifier
                            .width(90.dp)
                            .height(140.dp)
                            .clip(RoundedCornerShape(18.dp))
                            .then(clickModifier)
                            .then(selectModifier),
                        contentAlignment = Alignment.TopStart,
                    ){
                        // Any state other than 1, 2 or 3 draws nothing inside the tile, leaving an
                        // empty 90x140dp slot in the row.
                        when (item.state) {
                            1 -> { // 1 生成中
                                // The generating tile stacks three layers in declaration order:
                                // the animated sketch background, a dark veil, then the spinner
                                // and percentage on top.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color(0xFF212033), RoundedCornerShape(16.dp)),
                                    contentAlignment = Alignment.TopStart,
                                ){
                                    Box(Modifier.fillMaxSize()) {
                                        SketchAnimatedImage(
                                            resourcePath = "drawable/ai-avatar-img-bg.webp",
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                    // The translucent 0xCC01001A veil dims the animated sketch so
                                    // the white spinner and grey percentage stay readable. The
                                    // empty content lambda exists only to carry the background.
                                    Box(
                                        Modifier
                                            .fillMaxSize()
                                            .background(Color(0xCC01001A)),
                                        contentAlignment = Alignment.TopStart
                                    ){}
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(16.dp),
                                            color = Color.White,
                                            strokeWidth = 3.dp,
                                        )
                                        Spacer(Modifier.height(4.dp))
                                        // The percentage comes from the single
                                        // screenState.progress, so every tile still generating
                                        // shows the same number.
                                        Text(
                                            text = "${screenState.progress}%",
                                            modifier = Modifier.fillMaxWidth(),
                                            style = TextStyle(
                                                color = Color(0xFFACA8B2),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                                                textAlign = TextAlign.Center,
                                                lineHeight = 20.sp
                                            )
                                        )
                                    }
                                }
                            }
                            2 -> { // 完毕
                                // The clip uses the animated radius, so the image corners change
                                // along with the border while the outer tile clip stays at 18dp.
                                AvatarImage(
                                    url = item.url,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(imageShap)),
                                    contentScale = ContentScale.Crop,
                                )
                                // Plain substring test anywhere in the URL. Matching images get
                                // the label 6dp above the tile bottom at 30% opacity.
                                if (item.url.contains("-aigc")) {
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.BottomCenter)
                                            .padding(bottom = 6.dp),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        Text(
                                            "内容由AI生成",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(22.dp)
                                                .alpha(0.3f),
                                            style = TextStyle(
                                                color = Color(0xffffffff),
                                                fontSize = 10.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                                                textAlign = TextAlign.Center,
                                                lineHeight = 22.sp
                                            )
                                        )
                                    }
                                }

                                // The shade and preview entry appear only on the selected tile.
                                // Selection is set only through finished tiles, so this branch
                                // runs for at most one tile at a time.
                                if (isSelected) {
                                    // The 34dp shade at the tile bottom uses the animated radius
                                    // on its bottom corners to match the image. An end y of
                                    // POSITIVE_INFINITY resolves to the box height, so the
                                    // gradient darkens from top to bottom toward the icon.
                                    Box(modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .fillMaxWidth()
                                        .height(34.dp)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 0.dp,
                                                topEnd = 0.dp,
                                                bottomEnd = imageShap,
                                                bottomStart = imageShap
                                            ))
                                        .background(
                                            Brush.linearGradient(
                                                colors = listOf(
                                                    Color.Transparent,
                                                    Color(0x66000000),
                                                    Color(0xCC000000)
                                                ),
                                                start = Offset(0f, 0f),
                                                end = Offset(0f, Float.POSITIVE_INFINITY)
                                            )
                                        )
                                        .padding(bottom = 9.dp),
                                        contentAlignment = Alignment.TopStart) {
                                        // The shade's 9dp bottom padding lifts the icon off the
                                        // edge. A null indication removes the press ripple, and
                                        // remember keeps the same interaction source across
                                        // recompositions.
                                        Image(
                                            painterResource(AppResources.ImageResources.previewIcon()),
                                            null,
                                            modifier = Modifier
                                                .size(24.dp)
                                                .align(Alignment.BottomCenter)
                                                .clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                ){
                                                    // Sets the flag shared by every tile; it is read
                                                    // only inside the selected tile's branch just below.
                                                    showImageCreateDialog.value = true
                                                }
                                        )
                                    }
                                    // 图片创建弹窗
                                    if (showImageCreateDialog.value) {
                                        // The dialog shows the url of whichever tile is currently
                                        // selected, and its dismiss callback clears the shared
                                        // flag. If the selection moves while the flag is true, the
                                        // dialog switches to the newly selected image.
                                        ImagePreviewDialog(item.url
                                        ) {
                                            showImageCreateDialog.value = false
                                        }
                                    }
                                }
                            }
                            // The failed tile reuses the dark 16dp-rounded background of the
                            // generating tile but shows only the centered failure text.
                            3 -> { // 3 生成失败
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color(0xFF212033), RoundedCornerShape(16.dp)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        "绘画失败",
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        style = TextStyle(
                                            color = Color(0xFFACA8B2),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight(400),
                                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                                            textAlign = TextAlign.Center
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // 重新生成按钮
                if (isGenerated) { // 完成时显示
                    // The regenerate tile matches the 90x140dp image tiles and follows them in the
                    // same scrolling row, so it can sit off-screen until the row is scrolled. Each
                    // tap launches a new coroutine in the passed scope; nothing here blocks
                    // repeated taps.
                    Box(Modifier
                        .width(90.dp)
                        .height(140.dp)
                        .background(Color(0xFF212033), RoundedCornerShape(16.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ){
                            // generateAvatar(roleUiState) is UploadResultCollector kind 13.
                            scope.launch { UploadResultCollector(13, viewModel, roleUiState).invoke() }
                        },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The 27dp icon is centered by the parent Box's contentAlignment.
                        Image(
                            painterResource(AppResources.DrawableResources.regenerateIcon.value),
                            null,
                            modifier = Modifier
                                .size(27.dp)
                        )
                    }
                }
            }
            // Takes all the vertical space left in the Column, pinning the bottom content and its
            // 15dp margin to the bottom of the box.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedContent(
                isGenerated,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) {
                // Same pattern as the title: invoked with the AnimatedContent scope and the target
                // value. It receives selectedIndex and onSelect, so the bottom action works on the
                // tile chosen in the row above.
                SelectImageBottomSheetContent(toast, onSelect, screenState, selectedIndex)(this, it)
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
