/*
 * Builds the Compose screen for generating an avatar from a reference photo, a text description
 * and a chosen art style, plus a bottom sheet for choosing among generated images and a
 * full-screen preview dialog. WelraTroScreen gets WelraTroViewModel from Koin, collects its
 * uiState, feeds the route arguments into the view model and owns the screen-wide MutableState
 * flags for focus, generating, sheet visibility and preview. It hands those holders to the page
 * content and to the generation effect, so any of them can flip a flag the others read. The
 * reference image, description and style sections write user edits through view model setters and
 * redraw from the collected state.
 */
@file:JvmName("WelraTroScreenKt")

package app.welratro.ui

import androidx.activity.compose.BackHandler as PlatformBackHandler
import com.dalmeren.phantombox.utils.rememberImagePickerActions
import app.imageload.AvatarImage
import app.resources.ImageResources
import app.resources.add_button
import app.resources.icon_times
import app.resources.xx
import app.tracking.AppFonts
import app.tracking.Base64Cache
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.ImagePickerState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.rememberNativeToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Shows a 140 x 217 dp tile inside a dark card: the current reference image with a clear icon, or
 * an add prompt when uiState.referenceImage is null.
 */
@Composable
fun WelraTroReferenceImage(
    uiState: WelraTroUiState,
    viewModel: WelraTroViewModel
) {
    val scope = rememberCoroutineScope()
    val imagePickerState = remember { ImagePickerState() }
    // The gallery result reaches the view model as a URI string, and picker errors go to
    // viewModel.showError, so this composable keeps no image state of its own.
    val imagePickerActions = rememberImagePickerActions(
        onImageSelected = { uriString -> viewModel.setSelectedReferenceImageUri(uriString) },
        onError = { viewModel.showError(it) }
    )

    // Padding comes before background, so the rounded dark background is inset 27 dp from each
    // side instead of spanning the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(322.dp)
            .padding(horizontal = 27.dp) // 基础修饰符：尺寸、边距、背景
            .background(Color(0xFF212033), RoundedCornerShape(24.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .width(140.dp)
                .height(217.dp)
                .clip(RoundedCornerShape(21.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // The whole tile is the click target, so tapping an image already shown opens
                    // the gallery again.
                    imagePickerActions.pickFromGallery()
                },
        )
        { // 内容
            // The let block ends with Image(...), which returns Unit rather than null, so the ?:
            // run placeholder is reached only when referenceImage is null.
            uiState.referenceImage?.let { refImg ->
                AvatarImage(
                    refImg.url,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(21.dp)),
                    contentScale = ContentScale.Crop,
                )

                // This clickable is nested inside the tile's clickable and takes the tap first, so
                // the icon clears the image by passing null and does not open the picker; the
                // offset of (-6, 6) dp pulls it inside the rounded top-right corner.
                Image(
                    painter = painterResource(ImageResources.xx),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .offset(x = -6.dp, y = 6.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { viewModel.setSelectedReferenceImageUri(null) }
                )
            } ?: run {

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(ImageResources.add_button),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // In Brush.linearGradient an end of Offset.Infinite stands for the far corner
                    // of the drawn area, so the gradient runs diagonally across the text's own
                    // bounds.
                    Text(
                        text = "添加参考图",
                        style = TextStyle(
                            brush = Brush.linearGradient(
                                colors = listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF)),
                                start = Offset.Zero,
                                end = Offset.Infinite,
                            ),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                        )
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(28.dp))

        Text(
            text = "上传有清晰面部的照片，有助于形象生成效果",
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
            )
        )
    }
}

/**
 * Edits the description, which lives in uiState.description and changes only through
 * viewModel.setDescription. Typing or gaining focus scrolls the remaining-count row below the
 * field into view, and each focus change is reported upward through onFocusChange. The field's
 * decoration comes from DescriptionFieldDecorator, which returns a function that wraps
 * innerTextField.
 */
@Composable
fun WelraTroDescription(
    roleState: CreateRoleUiState?,
    uiState: WelraTroUiState,
    viewModel: WelraTroViewModel,
    isFocused: Boolean,
    onFocusChange: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Attached to the count Row further down; bringIntoView asks the scrollable ancestors to
    // scroll until that Row is visible.
    val keyBoradAddBring = remember { BringIntoViewRequester() }
    val editFocused = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {
            val fontFamily = AppFonts.getAlibabaPuHuiTi()

            BasicTextField(
                value = uiState.description,
                onValueChange = {
                    viewModel.setDescription(it)
                    scope.launch { keyBoradAddBring.bringIntoView() }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .onFocusChanged { state ->
                        onFocusChange(state.isFocused)

                        // Only gaining focus starts a scroll; losing focus just reports false to
                        // the parent.
                        if (state.isFocused) {
                            scope.launch {
                                // The 200 ms pause runs inside a launched coroutine, so the focus
                                // callback returns at once and the request comes afterwards.
                                delay(200)
                                keyBoradAddBring.bringIntoView()
                            }
                        }
                    },
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = fontFamily,
                    lineHeight = 26.sp,
                ),
                maxLines = 7,
                minLines = 1,
                cursorBrush = Brush.linearGradient(
                    listOf(
                        Color(0xFF9F51FF),
                        Color(0xFFE6B9FF)
                    ),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(0f, 0f),
                )
            ) { innerTextField ->
                DescriptionFieldDecorator(
                    isFocused, uiState, scope, viewModel, roleState, editFocused
                )(innerTextField)
            }


            Spacer(modifier = Modifier.height(29.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(keyBoradAddBring),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(ImageResources.icon_times),
                    contentDescription = null,
                    modifier = Modifier.size(27.dp)
                )

                // The count comes straight from uiState.remainingTimes; the view model is not read
                // here.
                Text(
                    text = "【绘图次数】剩余${uiState.remainingTimes}次",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    )
                )
            }
        }
    }
}

/**
 * Defaults to null, so code reading it outside the provider in WelraTroScreen gets no view model.
 */
val LocalWelraTroViewModel = compositionLocalOf<WelraTroViewModel?> { null }

/**
 * Horizontal strip of 65 dp style thumbnails. The one at uiState.selectedStyleIndex gets a light
 * border, tapping one sets that index in the view model, and an effect scrolls the selection
 * toward the middle of the screen.
 */
@Composable
fun WelraTroStyle(
    uiState: WelraTroUiState,
    viewModel: WelraTroViewModel
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Keyed on the index, so the row scrolls again each time the selection changes; null and -1
    // both mean nothing is selected, and nothing is scrolled.
    LaunchedEffect(uiState.selectedStyleIndex) {
        val index = uiState.selectedStyleIndex
        if (index != null && index != -1) {
            // Centre the selected style in the row
            val itemWidthPx = with(density) { 65.dp.toPx() }
            val screenWidthPx = with(density) { screenWidth.toPx() }
            scope.launch {
                // Worked example at density 1 and a 360 dp screen: -((360 - 65) / 2) = -147.5,
                // truncated to -147, so the item stops about 147 px from the row's start.
                // Scrolling is clamped at the list ends, so items near either end cannot reach the
                // centre. The launch uses the remembered scope, so a restart of this effect does
                // not cancel an animation already running.
                listState.animateScrollToItem(index, -((screenWidthPx - itemWidthPx) / 2).toInt())
            }
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Pairs each style with its position so the border check and the click both use the list
        // index; no key is given, so items are identified by position.
        items(
            uiState.aiStyleList.mapIndexed { index, style -> index to style } // 保留索引
        ) { (index, style) ->
            AvatarImage(
                style.imageUrl,
                contentDescription = "Style Image ${style.id}",
                modifier = Modifier
                    .size(65.dp)
                    .clip(shape = RoundedCornerShape(4.85.dp))
                    .border(
                        width = 1.5.dp,
                        color = if (index == uiState.selectedStyleIndex) Color(0xFFE5DEFF) else Color.Transparent,
                        shape = RoundedCornerShape(4.85.dp)
                    )
                    .clickable { viewModel.setSelectedStyleIndex(index) }, // 点击更新 ViewModel
            )
        }
    }
}

/**
 * Entry composable for the route. It obtains the view model and OssManager through Koin and
 * applies the route arguments. It keeps the screen-level state and starts the generation effect,
 * then provides the NavController and view model as composition locals around the content and the
 * preview dialog.
 */
@Composable
fun WelraTroScreen(
    source: String?,
    navController: NavController,
    createRoleJson: String?,
    referenceImageJson: String?,
    styleId: String?,
    description: String?,
) {
    val viewModel = koinViewModel<WelraTroViewModel>()
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val scope = rememberCoroutineScope()
    val ossManager = koinInject<OssManager>()
    // This and the role and reference image arguments below are applied on every recomposition
    // of the screen, not only on the first one.
    viewModel.setSource(source)

    val roleState = remember { mutableStateOf<CreateRoleUiState?>(null) }
    // The role is applied only when Base64Cache.take returns text; kotlinx.serialization throws on
    // a malformed payload. A role whose id is null passes "" to setRoleId.
    createRoleJson?.let { encoded ->
        val decoded = Base64Cache.take(encoded)
        if (decoded != null) {
            roleState.value = Json.decodeFromString(CreateRoleUiState.serializer(), decoded)
            viewModel.setRoleId(roleState.value?.id ?: "")
        }
    }
    referenceImageJson?.let { encoded ->
        val decoded = Base64Cache.take(encoded)
        // The route may carry an empty value or the text "null"
        if (decoded != null && decoded.isNotEmpty() && decoded != "null") {
            viewModel.setReferenceImage(Json.decodeFromString<ReferenceImageFile>(decoded))
        }
    }
    // Keyed on the style list as well as styleId, so the id is applied again whenever a different
    // list arrives, not just once on entry.
    LaunchedEffect(styleId, uiState.aiStyleList) { styleId?.let { viewModel.selectStyleById(it) } }
    // Keyed on description alone, so the route value is set once per distinct value and later
    // typing is not overwritten on recomposition.
    LaunchedEffect(description) { description?.let { viewModel.setDescription(it) } }

    val isDescriptionFocusedState = remember { mutableStateOf(false) }
    var isDescriptionFocused by isDescriptionFocusedState
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    val isGeneratingState = remember { mutableStateOf(false) }
    var isGenerating by isGeneratingState
    val nativeToast = rememberNativeToast()
    // The registration call sits in the composable body, so on iOS it is reached on every
    // recomposition; other platforms skip it.
    if (Platform.isIOS()) {
        nativeToast.registerKeyboardObserverOnce()
    }
    val showSelectImageState = remember { mutableStateOf(false) }
    var showSelectImage by showSelectImageState
    val density = LocalDensity.current
    // Both heights are remembered MutableState held here and passed as holders to
    // AvatarGenerationJob.
    val collapsedHeight = remember { mutableStateOf(312.dp) }
    val expandedHeight = remember { mutableStateOf(555.dp) }
    val previewIndexState = remember { mutableStateOf<Int?>(null) }
    var previewIndex by previewIndexState
    val showPreviewState = remember { mutableStateOf(false) }
    var showPreview by showPreviewState

    // 选择这张 (GraphicsOffsetModifier 3) sets the index and the flag: AvatarGenerationJob
    // downloads that image, cuts it to the 312 x 555 box and hands it back to the create page
    // (NavHostActionHandler), which then closes the bottom sheet and clears the generating flag.
    LaunchedEffect(showPreview, previewIndex) {
        // AvatarGenerationJob returns a function that is invoked with the effect's CoroutineScope;
        // a change to showPreview or previewIndex cancels the running call and starts a new one.
        AvatarGenerationJob(
            showPreviewState, previewIndexState, isGeneratingState, uiStateHolder, viewModel, density,
            collapsedHeight, expandedHeight, navController, showSelectImageState,
        )(this)
    }

    PlatformBackHandler(false) { navController.popBackStack() }

    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalWelraTroViewModel provides viewModel,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Tapping outside the inputs closes the keyboard
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
        ) {
            // The page body with its "立即生成" button and the select-image sheet (WelraTroScreenContent).
            WelraTroScreenContent2(
                scrollState, roleState, isDescriptionFocusedState, showSelectImageState, isGeneratingState,
                previewIndexState, showPreviewState, uiStateHolder, focusManager, keyboardController,
                navController, viewModel, nativeToast, ossManager, scope,
            )

            // Shows nothing unless an index is set and getOrNull finds that style in the list;
            // dismissing clears only showPreview, so previewIndex keeps its last value.
            if (showPreview) {
                previewIndex?.let { index ->
                    uiState.aiStyleList.getOrNull(index)?.let { style ->
                        ImagePreviewDialog(style.imageUrl) { showPreview = false }
                    }
                }
            }
        }
    }
}

/**
 * Full-screen viewer for one image URL; usePlatformDefaultWidth = false lets the dialog span the
 * whole window, and the image is fitted to the screen width with ContentScale.Fit.
 */
@Composable
fun ImagePreviewDialog(
    imageUrl: String,
    onDismiss: () -> Unit,
) {
    // Back press and outside taps are routed to onDismissRequest, which closes the dialog, as
    // does the full-screen Box click.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            AvatarImage(
                imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Modal sheet listing generated images. It owns the selected index and create-dialog flag and
 * passes them, with the screen width in pixels, to SelectImageSheetContent2, which reports the
 * chosen index through onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectImageBottomSheet(
    uiState: WelraTroUiState,
    roleState: CreateRoleUiState?,
    viewModel: WelraTroViewModel,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    nativeToast: NativeToast,
) {
    var isUploading by remember { mutableStateOf(false) }
    // Held inside the sheet, so the selection starts as null each time the sheet enters
    // composition.
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    val showImageCreateDialog = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The sheet can only be closed from its own content
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    )
    // skipPartiallyExpanded opens the sheet straight to full height; confirmValueChange rejects
    // only Hidden, so swiping down cannot hide it.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // The empty handler means a scrim tap or back press does not close the sheet. Only its close
    // icon leads to onDismiss.
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = sheetState,
        containerColor = Color(0xFF191826),
        contentColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.85f),
        dragHandle = null,
    ) {
        // The generated images with 选择这张 and the regenerate tile (SelectImageSheetContent2);
        // ScrollToItemAction centres a tapped image in the sheet's width.
        SelectImageSheetContent2(
            uiState, scrollState, scope, sheetState, onDismiss, viewModel, roleState, density,
            with(density) { screenWidth.toPx() }, selectedIndex, showImageCreateDialog, nativeToast, onConfirm,
        )
    }
}
