/*
 * Builds the report form screen as one full-screen Box with three layers: a header overlay at the
 * top, a scrolling form in the middle and a submit footer pinned to the bottom. The header and
 * footer each pass their measured size to a DensityDpStateSetter that wraps headerHeight or
 * footerHeight. The form reads those states back as its top padding and its trailing spacer, so
 * its content can move clear of both overlays. Form values come from reportState, and edits, image
 * changes, type picks and submission are handed to action objects built around reportViewModel.
 * isFocusClearEnabled follows the description field's focus and turns on drag-to-dismiss and, on
 * iOS, extra bottom padding.
 */
package app.ui.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.compose.foundation.gestures.detectDragGestures
import app.homesearch.ui.ClearFocusAction
import app.home.ui.ActionRunner
import app.resources.ImageResources2
import app.resources.ImageResources
import app.ui.components.ImageUploadSection
import app.ui.components.StoryTitleSection
import app.tracking.AppFonts
import app.insets.statusBarHeightPx
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.utils.KeyboardHelper
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.Platform
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

/**
 * Holds every dependency and shared state the screen needs, so the composable body takes no
 * parameters; the MutableState fields are read and written both here and by the callers that own
 * them.
 */
class ReportScreenContent(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val density: Density,
    private val topBarHeight: MutableState<Dp>,
    private val scrollState: ScrollState,
    private val headerHeight: MutableState<Dp>,
    private val navController: NavController,
    private val isFocusClearEnabled: MutableState<Boolean>,
    private val reportViewModel: ReportViewModel,
    private val reportEventSink: OssManager,
    private val reportState: State<ReportUiState>,
    private val footerHeight: MutableState<Dp>,
    private val coroutineScope: CoroutineScope,
    private val isSubmitting: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance is drawn by calling it like a function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on focusManager and keyboardController, so the action is rebuilt only when either
        // of them changes.
        val clearFocusAction = remember(focusManager, keyboardController) { ClearFocusAction(focusManager, keyboardController, 4) }
    // With indication set to null, a tap on empty background runs the focus-clearing action with
    // no ripple; endY set to infinity stretches the gradient over the box's full height.
    Box(
        modifier = Modifier
                .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = *arrayOf(
                                        0.0005f to Color(0xFF0C0B11),
                                        0.2915f to Color(0xFF191826)
                    ),
                    startY = 0f,
                    endY = Float.POSITIVE_INFINITY
                )
                    )
                        .clickable(interactionSource = interactionSource, indication = null) { clearFocusAction() }
    ) {
        // The header is padded down by this amount so it starts below the status bar rather than
        // under it.
        val statusBarHeightDp = with(density) { statusBarHeightPx().toDp() }
        // A bottom inset of zero, as on devices without a navigation bar inset, becomes 0.dp here,
        // and the footer then falls back to a fixed 10.dp spacer.
        val resolvedPadding = WindowInsets.navigationBars.getBottom(density).let { if (it > 0) with(density) { it.toDp() } else 0.dp }
        // This setter wraps topBarHeight and is handed to KeyboardHelper; the form reads that
        // state as its bottom padding while the description is focused on iOS.
        val topBarSetter = remember(density) { DensityDpStateSetter(density, topBarHeight, 1) }
        KeyboardHelper.OnKeyboardShown(topBarSetter)
        // zIndex 2 draws the header above the form (zIndex 1), so the form scrolls underneath it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
        ) {
            // The measured height of the whole header column, including the status bar padding and
            // the 23.dp spacer, goes into headerHeight, which the form uses as its top padding.
            val headerHeightSetter = remember(density) { DensityDpStateSetter(density, headerHeight, 2) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                            .padding(top = statusBarHeightDp)
                    .zIndex(2f)
                    .align(Alignment.TopCenter)
                    .onGloballyPositioned(headerHeightSetter)
            ) {
                // The lambda ends in Unit so it matches onClick's () -> Unit type; remembering it
                // on navController keeps the same instance across recompositions.
                val navigateBack = remember(navController) { { navController.popBackStack(); Unit } }
                IconButton(
                                onClick = navigateBack,
                                content = { Image(painterResource(ImageResources.backIcon()), "返回", Modifier.size(22.dp)) }
                )
                // offset moves the row up visually but does not change its measured size, so
                // headerHeight still includes the row's full height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = (-17).dp)
                                    .padding(start = 16.dp, end = 22.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Image(
                                    painter = painterResource(ImageResources2.reportTitle.value),
                        contentDescription = "举报标题",
                        modifier = Modifier.width(102.dp)
                    )
                    Image(
                                    painter = painterResource(ImageResources2.reportIcon.value),
                        contentDescription = "举报图标",
                        modifier = Modifier.width(102.dp)
                    )
                }
                // This gap is counted in the measured header height and pushes the form's first
                // row down by 23.dp.
                Spacer(modifier = Modifier.height(23.dp))
            }
        // The top padding tracks the header's measured height, so a change in headerHeight
        // triggers recomposition and moves the form.
        Column(
                        modifier = Modifier
                                .fillMaxSize()
                                .padding(
                        start = 16.dp,
                        top = headerHeight.value,
                        end = 16.dp,
                        bottom = if (isFocusClearEnabled.value && Platform.isIOS()) topBarHeight.value else 0.dp
                    )
                    .zIndex(1f)
                    .verticalScroll(scrollState)
                .let {
                    // The drag detector is attached only while the description has focus, so at
                    // other times drags reach verticalScroll alone; the Unit key keeps the same
                    // detector running across recompositions.
                    if (isFocusClearEnabled.value) {
                        it.pointerInput(Unit) { detectDragGestures { _, _ -> focusManager.clearFocus(); keyboardController?.hide() } }
                    } else {
                        it
                    }
                }
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 2.dp)) {
                val contentState = reportState.value
                val reportTypes = contentState.reportTypes
                                    // Report types are laid out two per row; for example, five
                                    // types give rows of sizes 2, 2 and 1.
                                    val rowTypes = reportTypes.chunked(2)
                                    rowTypes.forEach { rowItems ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(11.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        rowItems.forEach { type ->
                                Box(modifier = Modifier.weight(1f)) {
                                    // Selection compares each type's first position in the list
                                    // with reportTypeIndex, so with types A, B, C and index 1 only
                                    // B is highlighted, and a null index highlights none.
                                    val isSelected = reportState.value.reportTypeIndex != null && reportState.value.reportTypes.indexOf(type) == reportState.value.reportTypeIndex
                                    // Remembered per view model and type, so each button keeps one
                                    // click action across recompositions.
                                    val onClick = remember(reportViewModel, type) { ActionRunner(27, reportViewModel, type) }
                                    ReportTypeItem(type, isSelected) { onClick() }
                                }
                                }
                                        // A lone item in the last row keeps half the width
                                        if (rowItems.size == 1) {
                                Box(modifier = Modifier.weight(1f))
                            }
                        }
                            }
            }
                // Section heading shown above the description field.
                Text(
                    text = "举报说明",
                    modifier = Modifier.padding(bottom = 12.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                                                        fontWeight = FontWeight.W700,
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
                val descriptionText = reportState.value.report
                val descriptionHint = "请详细说明举报作品的违规理由，如有抄袭情况，请附上原作品链接、截图及首发作者说明。"
                val maxDescriptionLength = 300
                // The description field, the image add handler and the image remove handler each
                // get a ReportUpdateAction on the same view model, told apart only by the integer
                // passed in.
                val descriptionChange = remember(reportViewModel) { ReportUpdateAction(reportViewModel, 0) }
                // No remember keys are needed, because the lambda only writes the class's own
                // isFocusClearEnabled state.
                val descriptionFocus = remember { { focused: Boolean -> isFocusClearEnabled.value = focused } }
                StoryTitleSection(
                    title = "",
                    value = descriptionText,
                    placeholder = descriptionHint,
                    maxLength = maxDescriptionLength,
                    onTitleChange = descriptionChange,
                    showAiButton = false,
                    minLines = 4,
                    fontWeight = FontWeight.W500,
                    onFocusChange = descriptionFocus
                )
                val images = reportState.value.reportImages
                val onImageAdd = remember(reportViewModel) { ReportUpdateAction(reportViewModel, 1) }
                val onImageRemove = remember(reportViewModel) { ReportUpdateAction(reportViewModel, 2) }
                // Image entries are turned into strings with toString on every recomposition
                // before the upload section receives them.
                ImageUploadSection(images = images.map { it.toString() }, onAddImage = onImageAdd,
                    onRemoveImage = onImageRemove, ossManager = reportEventSink)
                // The end spacer adds 10.dp to the footer's measured height; for an 80.dp footer
                // that is 90.dp, so the last field can scroll clear of the overlaid footer.
                Spacer(modifier = Modifier.height(footerHeight.value + 10.dp))
                }
        // Measures the whole footer, including the divider and the bottom inset spacer, into
        // footerHeight.
        val footerHeightSetter = remember(density) { DensityDpStateSetter(density, footerHeight, 0) }
        Column(
                modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                    .align(Alignment.BottomCenter)
                .onGloballyPositioned(footerHeightSetter)
        ) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color(0xFF343352))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                        .background(Color(0xFF191826))
                    .align(Alignment.CenterHorizontally)
            ) {
                Spacer(modifier = Modifier.height(6.dp))
                // Shared button modifier: because padding comes before the background, the
                // gradient is inset 16.dp on each side within the 46.dp-tall row.
                val w = Modifier.fillMaxWidth()
                        .height(46.dp)
                    .padding(start = 16.dp, end = 16.dp)
                        val hasAnyType = reportState.value.reportTypeIndex != null
                        // The range matches the description field's 300-character limit, so empty
                        // text and text over 300 characters both count as not ready.
                        val isPublishEnabled = reportState.value.report.length in 1..300
                val submitInteractionSource = remember { MutableInteractionSource() }
                // isSubmitting is not a key, because it is a class field passed straight through
                // and so never changes for one instance.
                val submitAction = remember(reportState, reportViewModel, coroutineScope, navController) {
                    ReportSubmitAction(reportViewModel, isSubmitting, reportState, coroutineScope, navController)
                }
                // The alpha only dims the button to 0.5 when no type is picked or the text length
                // is out of range; whether it takes clicks depends only on isSubmitting.
                Box(
                    modifier = w
                        .alpha(if (hasAnyType && isPublishEnabled) 1f else 0.5f)
                        .background(
                            Brush.horizontalGradient(listOf(Color(0xFFD07CFF), Color(0xFFA963FF))),
                            shape = RoundedCornerShape(12.dp)
                )
                        .clickable(interactionSource = submitInteractionSource, indication = null, enabled = !isSubmitting.value, onClick = submitAction),
                                contentAlignment = Alignment.Center
                ) {
                    Text(
                            text = "提 交",
                                style = TextStyle(
                                color = Color.White,
                                    fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                            )
                                }
                        // On devices with a navigation bar inset, the footer ends with that inset
                        // so the button stays above the bar; otherwise it ends with 10.dp.
                        Spacer(modifier = Modifier.height(if (resolvedPadding <= 0.dp) 10.dp else resolvedPadding))
                            }
                        }
                    }
                }
    }
}
