/*
 * Lets Java-written composable callers reach Kotlin composables whose parameters are Dp, Color or
 * TextUnit. Each wrapper takes the plain JVM form of those values, rebuilds the Compose value and
 * passes every argument on in the target's own order. A Dp arrives as its float, a Color as the
 * long of its packed value, a TextUnit as a packed long and a TextOverflow as an int. Colors
 * round-trip exactly, because Color(long.toULong()) restores the value whose .value.toLong() the
 * caller passed, which is what transparent(), white() and unspecified() produce. All functions
 * land in one JVM class named ComposeJavaWrappers, so Java tells overloads such as the two
 * cropArea and imagePickerButton versions apart by their parameter types.
 */
@file:JvmName("ComposeJavaWrappers")
@file:OptIn(ExperimentalMaterial3Api::class)
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import org.jetbrains.compose.resources.DrawableResource
import upload.LabelGroup

/*
 * Kotlin functions that take Dp or Color compile to mangled JVM names (DotPulseLoader-lPaDLhM)
 * that Java cannot call. The restart lambdas written in Java call these wrappers instead, with the
 * raw float and long values, one wrapper per function they use.
 */

@Composable
fun dotPulseLoader(size: Float, speed: Float, color: Long, modifier: Modifier) {
    // The Float becomes Dp through the dp extension, and the long is reinterpreted as the Color's
    // ULong value rather than read as an ARGB number, so the caller must pass Color.value bits;
    // speed goes through as it is.
    DotPulseLoader(size.dp, speed, Color(color.toULong()), modifier)
}

@Composable
fun addTagButton(onClick: () -> Unit, backgroundColor: Long, textColor: Long) {
    // Both colors travel as packed values, so a Java caller with an ARGB number must first build
    // the Color and take its value, as transparent() and white() do.
    AddTagButton(onClick, Color(backgroundColor.toULong()), Color(textColor.toULong()))
}

@Composable
fun deletableTagItem(
    label: CreatePersonLabel,
    onDelete: () -> Unit,
    itemBackgroundColor: Long,
    textColor: Long,
    itemBorderColor: Long
) {
    // The label and delete callback pass through, then the three packed longs become the
    // background, text and border colors in DeletableTagItem's order.
    DeletableTagItem(
        label, onDelete, Color(itemBackgroundColor.toULong()), Color(textColor.toULong()),
        Color(itemBorderColor.toULong())
    )
}

@Composable
fun customTagSection(
    labels: List<CreatePersonLabel>,
    onItemClick: (CreatePersonLabel) -> Unit,
    onAddTagClick: (CreatePersonLabel) -> Unit,
    customBackgroundColor: Long,
    customTextColor: Long,
    customBorderColor: Long,
    addButtonBackgroundColor: Long,
    addButtonTextColor: Long
) {
    // Five packed longs become Colors in the target's order, three for the custom tag items and
    // two for the add button, while the list and both callbacks pass through untouched.
    CustomTagSection(
        labels, onItemClick, onAddTagClick, Color(customBackgroundColor.toULong()),
        Color(customTextColor.toULong()), Color(customBorderColor.toULong()),
        Color(addButtonBackgroundColor.toULong()), Color(addButtonTextColor.toULong())
    )
}

@Composable
fun characterTagSelector(
    icon: DrawableResource,
    selectedTags: List<CreatePersonLabel>,
    onTagAdded: (CreatePersonLabel) -> Unit,
    onTagRemoved: (CreatePersonLabel) -> Unit,
    modifier: Modifier,
    titleColor: Long,
    titleFontWeight: FontWeight,
    titleFontSize: Int,
    itemBackgroundColor: Long,
    itemTextColor: Long,
    itemBorderColor: Long,
    itemFontSize: Int,
    addButtonBackgroundColor: Long,
    addButtonTextColor: Long,
    tagOptions: List<LabelGroup>
) {
    // Only the color parameters are converted; titleFontSize and itemFontSize stay Ints and
    // titleFontWeight stays a FontWeight, and tagOptions goes last as CharacterTagSelector
    // expects.
    CharacterTagSelector(
        icon, selectedTags, onTagAdded, onTagRemoved, modifier, Color(titleColor.toULong()),
        titleFontWeight, titleFontSize, Color(itemBackgroundColor.toULong()),
        Color(itemTextColor.toULong()), Color(itemBorderColor.toULong()), itemFontSize,
        Color(addButtonBackgroundColor.toULong()), Color(addButtonTextColor.toULong()), tagOptions
    )
}

@Composable
fun imagePickerButton(text: String, onClick: () -> Unit, buttonBg: Long, textColor: Long) {
    // This overload has four parameters and no isGradientText, which is how Java tells it from the
    // five-parameter imagePickerButton further down.
    ImagePickerButton(text, onClick, Color(buttonBg.toULong()), Color(textColor.toULong()))
}

@Composable
fun functionMenu(
    menuItems: List<MenuItem>,
    onDismiss: () -> Unit,
    width: Float,
    backgroundColor: Long,
    textColor: Long,
    iconSize: Float,
    fontSize: Long
) {
    // width and iconSize become Dp, while fontSize is a packed TextUnit decoded by textUnit, so
    // 0x1_0000_0000L combined with 14f's raw bits gives 14.sp.
    FunctionMenu(
        menuItems, onDismiss, width.dp, Color(backgroundColor.toULong()), Color(textColor.toULong()),
        iconSize.dp, textUnit(fontSize)
    )
}

/**
 * A TextUnit from its packed form: the unit type in the upper 32 bits (1 sp, 2 em), the value's
 * float bits in the lower 32.
 */
private fun textUnit(packed: Long): TextUnit {
    // The low 32 bits hold the float's raw bits, so toInt() drops the unit and Float.fromBits
    // restores the value; packed 0x1_4180_0000L gives 16f.
    val value = Float.fromBits(packed.toInt())
    // Only bits 32 to 39 choose the unit: 0x1_4180_0000L masks to 0x1_0000_0000L and yields 16.sp,
    // while 0L masks to 0 and falls through to TextUnit.Unspecified, which the 0L defaults in
    // text() rely on.
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> value.sp
        0x2_0000_0000L -> value.em
        else -> TextUnit.Unspecified
    }
}

@Composable
fun storyTitleSection(
    title: String,
    value: String,
    placeholder: String,
    maxLength: Int,
    onTitleChange: (String) -> Unit,
    showAiButton: Boolean,
    isGenerating: Boolean,
    onGenerate: (() -> Unit)?,
    modifier: Modifier,
    minLines: Int,
    fontWeight: FontWeight,
    isRequired: Boolean,
    isReadOnly: Boolean,
    isLargeTitle: Boolean,
    onFocusChange: ((Boolean) -> Unit)?,
    backgroundColor: Long,
    contentPadding: PaddingValues
) {
    // Only backgroundColor is converted; contentPadding already arrives as PaddingValues, and
    // onGenerate and onFocusChange stay nullable and pass through as given.
    StoryTitleSection(
        title, value, placeholder, maxLength, onTitleChange, showAiButton, isGenerating, onGenerate,
        modifier, minLines, fontWeight, isRequired, isReadOnly, isLargeTitle, onFocusChange,
        Color(backgroundColor.toULong()), contentPadding
    )
}

/*
 * Material3 top bar calls of the Java top bars: CenterAlignedTopAppBar-GHTll3U and
 * TopAppBarDefaults.centerAlignedTopAppBarColors-zjMxDiM / topAppBarColors-zjMxDiM. The defaults
 * are Material3's, so the Java callers' default masks keep their meaning.
 */

@Composable
fun centerAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // expandedHeight arrives as a float whose default is the value of Material3's expanded height
    // in dp, and it is turned back into Dp, so leaving it out keeps Material3's own bar height.
    CenterAlignedTopAppBar(
        title, modifier, navigationIcon, actions, expandedHeight.dp, windowInsets, colors,
        scrollBehavior
    )
}

/**
 * Each unspecified() default becomes Color.Unspecified again after the round trip, and the five
 * colors go on positionally in Material3's parameter order.
 */
@Composable
fun centerAlignedTopAppBarColors(
    containerColor: Long = unspecified(),
    scrolledContainerColor: Long = unspecified(),
    navigationIconContentColor: Long = unspecified(),
    titleContentColor: Long = unspecified(),
    actionIconContentColor: Long = unspecified()
): TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
    Color(containerColor.toULong()), Color(scrolledContainerColor.toULong()),
    Color(navigationIconContentColor.toULong()), Color(titleContentColor.toULong()),
    Color(actionIconContentColor.toULong())
)

/**
 * Uses the same conversion as centerAlignedTopAppBarColors, applied to the plain top bar's color
 * set.
 */
@Composable
fun topAppBarColors(
    containerColor: Long = unspecified(),
    scrolledContainerColor: Long = unspecified(),
    navigationIconContentColor: Long = unspecified(),
    titleContentColor: Long = unspecified(),
    actionIconContentColor: Long = unspecified()
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    Color(containerColor.toULong()), Color(scrolledContainerColor.toULong()),
    Color(navigationIconContentColor.toULong()), Color(titleContentColor.toULong()),
    Color(actionIconContentColor.toULong())
)

/** Color.Transparent, Color.White and Color.Unspecified as the packed longs Java passes. */
fun transparent(): Long = Color.Transparent.value.toLong()

/**
 * Like transparent(), this reinterprets the Color's packed ULong as a Long; the result may be
 * negative, and Color(x.toULong()) still restores it bit for bit.
 */
fun white(): Long = Color.White.value.toLong()

/**
 * Serves as the color default throughout this file's wrappers, and turns back into
 * Color.Unspecified after Color(toULong()).
 */
fun unspecified(): Long = Color.Unspecified.value.toLong()

@Composable
fun page(
    navController: androidx.navigation.NavController,
    item: app.home.PageItem,
    index: Int,
    viewModel: com.dalmeren.phantombox.screens.home.HomeViewModel,
    bottomBarHeight: Float,
    bottomOffset: Float,
    headerAlpha: Float,
    scrollState: androidx.compose.foundation.ScrollState?,
    isDetail: Boolean,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit,
) {
    // bottomBarHeight and bottomOffset become Dp, headerAlpha stays a Float, and scrollState may
    // be null and is passed as given.
    app.home.ui.Page(navController, item, index, viewModel, bottomBarHeight.dp, bottomOffset.dp, headerAlpha, scrollState, isDetail, onPreviousPage, onNextPage)
}

@Composable
fun pageBody(
    navController: androidx.navigation.NavController,
    page: app.home.PageItem,
    model: com.dalmeren.phantombox.screens.home.HomeViewModel,
    isDetail: Boolean,
    pager: androidx.compose.foundation.ScrollState,
    offset: Float,
    resetOffset: (Boolean) -> Unit,
    isLoadIntroduce: Boolean,
) {
    // Only offset becomes Dp; pager here is a non-null ScrollState, unlike the nullable
    // scrollState in page().
    app.home.ui.PageBody(navController, page, model, isDetail, pager, offset.dp, resetOffset, isLoadIntroduce)
}

@Composable
fun textContent(
    content: String,
    textColor: Long = 0xFFFFFFFF,
    bracketColor: Long = 0xFF949494,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = 1,
    fontSize: Long = 0x1_0000_0000L or 16f.toRawBits().toLong(),
    onTextLayout: (androidx.compose.ui.text.TextLayoutResult) -> Unit = {},
) {
    // textColor and bracketColor pass on as raw longs with no Color conversion, so their defaults
    // are plain ARGB literals. overflow maps 2 to Ellipsis, 3 to Visible, and anything else,
    // including the default 1, to Clip. The fontSize default combines sp with 16f's raw bits and
    // comes out as 16.sp.
    app.home.ui.TextContent(content, textColor, bracketColor, maxLines, when (overflow) { 2 -> androidx.compose.ui.text.style.TextOverflow.Ellipsis; 3 -> androidx.compose.ui.text.style.TextOverflow.Visible; else -> androidx.compose.ui.text.style.TextOverflow.Clip }, textUnit(fontSize), onTextLayout)
}

@Composable
fun showFullIntroduce(modifier: Modifier = Modifier, title: String, subtitle: String, color: Long, onClose: () -> Unit) {
    // color is the packed Color value and becomes the fourth argument, while title and subtitle
    // pass through.
    app.home.ui.showFullIntroduce(modifier, title, subtitle, Color(color.toULong()), onClose)
}

/*
 * Layout and text calls of the Java titles and back icons: SizeKt.size-3ABfNKs (a Dp as its float)
 * and Material3's Text--4IGK_g (Color and TextUnit as their packed longs, TextOverflow as its int).
 * The parameters and defaults are Text's, so the Java callers' default masks keep their meaning.
 */

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

@Composable
@JvmName("text")
fun text(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = unspecified(),
    fontSize: Long = 0L,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) {
    // Arguments go positionally in Material3 Text's order; overflow uses the same 2, 3 and
    // otherwise-Clip mapping as textContent, and onTextLayout stays nullable.
    Text(
        text, modifier, Color(color.toULong()), textUnit(fontSize), fontStyle, fontWeight, fontFamily,
        textUnit(letterSpacing), textDecoration, textAlign, textUnit(lineHeight),
        when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
        softWrap, maxLines, minLines, onTextLayout, style
    )
}

/*
 * DraftItemContent's card: Modifier padding-3ABfNKs / width-3ABfNKs, RoundedCornerShape-0680j_4 and
 * Material3 Surface-T9BRK9s (Dp as its float; color, content colour, tonal elevation and border
 * keep Surface's defaults, as the Java caller's default mask asks).
 */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/**
 * Uses the same Dp conversion as padding(), returning a new Modifier chained onto the one passed
 * in.
 */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/**
 * The single size gives the same radius to all four corners.
 */
fun roundedCornerShape(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
    androidx.compose.foundation.shape.RoundedCornerShape(size.dp)

@Composable
fun surface(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape, shadowElevation: Float, content: @Composable () -> Unit) {
    // Only shadowElevation is passed by name; the positional modifier and shape fill Surface's
    // first two parameters, and every other parameter keeps Surface's default.
    androidx.compose.material3.Surface(modifier, shape, shadowElevation = shadowElevation.dp, content = content)
}

// ImagePickerSheets' ImagePickerButton (TextButtonContent) and ImageUploadSection (MediaUploadList), with their defaults.
@Composable
fun imagePickerButton(text: String, isGradientText: Boolean = false, onClick: () -> Unit, backgroundColor: Long = Color(0xFF212033).value.toLong(), textColor: Long = Color.White.value.toLong()) {
    // The defaults are built by Color(Long) from an ARGB literal and then packed through
    // .value.toLong(), so they survive the Color(toULong()) round trip the same way a caller's
    // value does.
    ImagePickerButton(text, isGradientText, onClick, Color(backgroundColor.toULong()), Color(textColor.toULong()))
}

@Composable
fun imageUploadSection(
    images: List<String>, onAddImage: (String) -> Unit, maxItems: Int? = null, onImageClick: (String) -> Unit = {},
    onRemoveImage: (String) -> Unit, ossManager: com.dalmeren.phantombox.utils.OssManager, title: String = "上传图片",
    selectedIndex: Int? = null, itemSize: Float = 106f, spacing: Float = 12f,
) {
    // itemSize and spacing become Dp with defaults of 106 and 12, maxItems and selectedIndex
    // default to null, and title defaults to the upload label.
    ImageUploadSection(images, onAddImage, maxItems, onImageClick, onRemoveImage, ossManager, title, selectedIndex, itemSize.dp, spacing.dp)
}

/* The home input bar's pieces for their Java restart lambdas (BooleanStateComposable, DeferredComposable): Color as its long. */
@Composable
fun bottomTools(visible: Boolean, color: Long) {
    // visible passes through, and color becomes a Color as the second argument of BottomTools.
    app.home.ui.BottomTools(visible, Color(color.toULong()))
}

@Composable
fun toolIconButton(modifier: Modifier, icon: org.jetbrains.compose.resources.DrawableResource, tint: Long, description: String, onClick: () -> Unit) {
    // Only tint is converted; the DrawableResource icon, description and onClick pass through.
    app.home.ui.ToolIconButton(modifier, icon, Color(tint.toULong()), description, onClick)
}

// The croppers' CropArea (CroppingAvatarLambda, CroppingBgContentLambda): the frame's Dp sizes as their floats.
@Composable
fun cropArea(
    viewModel: com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel, cropWidthDp: Float, cropHeightDp: Float,
    imageBase64: String, avatarScale: Float, cropOffsetX: Float, cropOffsetY: Float, onTransform: (Float, Float, Float) -> Unit,
    onTransformEnd: (Float, Float, Float, Float) -> Unit, onBaseScaleChanged: (Float) -> Unit = {},
) {
    // Java picks this overload by the CroppingAvatarViewModel type. The frame's width and height
    // become Dp, while scale and offsets stay raw floats, and onBaseScaleChanged defaults to doing
    // nothing.
    app.avatar.crop.CropArea(viewModel, cropWidthDp.dp, cropHeightDp.dp, imageBase64, avatarScale, cropOffsetX, cropOffsetY, onTransform, onTransformEnd, onBaseScaleChanged)
}

@Composable
fun cropArea(
    viewModel: com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel, width: Float, height: Float, imageBase64: String,
    startX: Float, startY: Float, minScale: Float, rotation: Float, onTransform: (Float, Float, Float) -> Unit,
    onTransformEnd: (Float, Float, Float, Float) -> Unit,
) {
    // This overload, picked by CroppingBgViewModel, calls a different CropArea in app.cropping;
    // only width and height become Dp, and startX, startY, minScale and rotation pass as floats.
    app.cropping.CropArea(viewModel, width.dp, height.dp, imageBase64, startX, startY, minScale, rotation, onTransform, onTransformEnd)
}

// The profile's restart lambdas (app.ui.my RecomposeWithState, ListSectionWrapper, FlaggedComposableUpdater*): Color and Dp as their long and float.
@Composable
fun infoItem(info: app.ui.my.InfoItemData, hideDivider: Boolean, valueColor: Long = Color(0xFF908F99).value.toLong()) {
    // valueColor's default packs a Color built from an ARGB literal, so leaving it out gives the
    // same result as passing that packed value.
    app.ui.my.InfoItem(info, hideDivider, Color(valueColor.toULong()))
}

@Composable
fun horizontalGradientTabIndicator(tabPositions: List<androidx.compose.material3.TabPosition>, index: Int, modifier: Modifier, elevation: Float, shape: androidx.compose.ui.graphics.Shape) {
    // elevation becomes Dp, while tabPositions, index, modifier and shape pass through.
    app.ui.my.HorizontalGradientTabIndicator(tabPositions, index, modifier, elevation.dp, shape)
}

@Composable
fun listHorizontalCarousel(items: List<app.ui.my.CarouselListItem>, modifier: Modifier, carouselHeight: Float, autoPlay: Boolean, autoPlayIntervalMillis: Long) {
    // carouselHeight becomes Dp; autoPlayIntervalMillis is a plain Long count of milliseconds, not
    // a packed value, and passes untouched.
    app.ui.my.ListHorizontalCarousel(items, modifier, carouselHeight.dp, autoPlay, autoPlayIntervalMillis)
}

@Composable
fun horizontalCarousel(items: List<com.dalmeren.phantombox.model.CarouselItem>, modifier: Modifier, itemHeight: Float, autoScroll: Boolean, autoScrollInterval: Long) {
    // Follows the same pattern as listHorizontalCarousel for a different item type: itemHeight
    // becomes Dp and autoScrollInterval passes as a plain Long.
    app.ui.my.horizontalCarousel(items, modifier, itemHeight.dp, autoScroll, autoScrollInterval)
}

/**
 * A PlaceholderSlots body as a composable slot lambda for Java (already a ComposableLambda: wrapping
 * it again in rememberComposableLambda would make the outer one see arity 2 and fail its cast).
 */
fun placeholderSlots(slots: app.homedetail.PlaceholderSlots): @Composable RowScope.() -> Unit = { slots(this) }

// The work detail's restart lambdas (app.homedetail NavigationLambda, HomeDetailPanelLambda): the background Color as its long.
@Composable
fun roleDetailContent(uiState: app.homedetail.HomeDetailUiState, viewModel: com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel, backgroundColor: Long, navController: androidx.navigation.NavController, onTabOffset: (Float) -> Unit) {
    // backgroundColor is the packed Color value, and everything else passes through in
    // RoleDetailContent's order.
    app.homedetail.RoleDetailContent(uiState, viewModel, Color(backgroundColor.toULong()), navController, onTabOffset)
}

@Composable
fun storyDetailContent(uiState: app.homedetail.HomeDetailUiState, viewModel: com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel, backgroundColor: Long, navController: androidx.navigation.NavController, onTabOffset: (Float) -> Unit) {
    // Matches roleDetailContent, except that it calls StoryDetailContent.
    app.homedetail.StoryDetailContent(uiState, viewModel, Color(backgroundColor.toULong()), navController, onTabOffset)
}

@Composable
fun moreActionDialog(backgroundColor: Long, viewModel: com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel, userId: String, uiState: app.homedetail.HomeDetailUiState, onAction: (String) -> Unit, onDismiss: () -> Unit) {
    // backgroundColor comes first here, as MoreActionDialog takes it, and onAction receives a
    // String.
    app.homedetail.MoreActionDialog(Color(backgroundColor.toULong()), viewModel, userId, uiState, onAction, onDismiss)
}

@Composable
fun inputArea(
    value: androidx.compose.ui.text.input.TextFieldValue, label: String, placeholder: String, color: Long, showVoice: Boolean,
    isSending: Boolean, isExpanded: Boolean, focusRequester: androidx.compose.ui.focus.FocusRequester,
    onSizeChanged: (androidx.compose.ui.unit.IntSize) -> Unit, onHeightChanged: (androidx.compose.ui.unit.Dp) -> Unit,
    onDone: () -> Unit, onToggle: () -> Unit, onInsertBrackets: () -> Unit, onSend: () -> Unit,
    onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
) {
    // color is the only converted argument; the Dp in onHeightChanged's type is left as it is.
    app.home.ui.InputArea(value, label, placeholder, Color(color.toULong()), showVoice, isSending, isExpanded, focusRequester, onSizeChanged, onHeightChanged, onDone, onToggle, onInsertBrackets, onSend, onValueChange)
}

@Composable
fun replyItem(comment: app.home.CommentUiState, avatarSize: Float = 36f, onReply: (app.home.CommentUiState) -> Unit, onLike: (app.home.CommentUiState) -> Unit) {
    // avatarSize defaults to 36 and becomes Dp.
    app.home.ui.ReplyItem(comment, avatarSize.dp, onReply, onLike)
}

/* CommentFooterText (Java): TextAlign.Center, whose getter Java can't name (getCenter-e0LSkKk), boxed. */
fun textAlignCenter(): TextAlign? = TextAlign.Center
