/*
 * Builds the create-role screen as a function object that Compose can run with a Composer,
 * layering the screen inside one full-screen Box. The layers are a background (a gradient, or the
 * chosen avatar image with a dark mask behind the toolbar), a toolbar, a weighted form column, a
 * pinned publish bar and an image picker sheet. The constructor's MutableState values are the
 * shared state, and the content both reads and writes them. isExpanded and showDialog are toggled
 * by the forms and the sheet, topBarHeight is recomputed on every composition, and bottomInset is
 * filled through the keyboard setter and read back wherever the keyboard height matters.
 */
package rolescreen

import app.home.ui.RoleActionLambda
import app.createrole.ui.selectSystemImage
import app.createrole.ui.CreateRoleClickAction as ToolbarIconAction
import app.createrole.ui.BackIconComposables
import app.createrole.ui.NotAvatarForm
import app.createrole.ui.avatarForm
import app.home.ui.SwitchedAction
import app.ui.callbacks.DensityDpStateSetter
import app.tracking.AppFonts
import app.insets.statusBarHeightPx as getStatusBarHeight
import app.ui.components.AIImagePickerBottomSheet
import app.ui.components.ClickablePreviewImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.navigation.NavController
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.utils.KeyboardHelper as ClickableContainer
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.Platform
import kotlinx.coroutines.CoroutineScope

/**
 * All collaborators arrive as constructor properties, so the content lambda closes over them and
 * needs no parameters of its own. Its only entry point is invoke.
 */
class AboutUsVersionCoroutine(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val uiState: State<CreateRoleUiState>,
    private val density: Density,
    private val viewModel: CreateRoleViewModel,
    private val navController: NavController,
    private val route: String,
    private val isExpanded: MutableState<Boolean>,
    private val topBarHeight: MutableState<androidx.compose.ui.unit.Dp>,
    private val bottomInset: MutableState<androidx.compose.ui.unit.Dp>,
    private val roleName: String,
    private val imagePicker: OssManager,
    private val showDialog: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
    private val onFinish: (String, String) -> Unit,
    private val errorState: MutableState<Boolean>,
    private val formValues: SnapshotStateMap<*, *>
) : Function2<Composer, Int, Unit> {

    /**
     * The root Box hides the keyboard and clears focus on any tap that no child consumes, and it
     * shows no ripple. Children are stacked by zIndex, with the avatar image at 1 and the mask,
     * toolbar, form and bottom bar at 2.
     */
    private val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize().then(
                    if (uiState.value.avatar != null) {
                        // With an avatar the root paints nothing, so the full-screen avatar image
                        // drawn inside it forms the backdrop.
                        Modifier.background(Color.Transparent)
                    } else {
                        // With no avatar, the gradient runs from the top edge to about 29% of the
                        // height. Below the second stop the color stays at its last value.
                        Modifier.background(
                            brush = Brush.verticalGradient(
                                0.0005f to Color(0xFF0C0B11),
                                0.2915f to Color(0xFF191826)
                            )
                        )
                    }
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() }, // Indication 获得的交互响应
                    indication = null, // 去掉默认指示器动效
                    enabled = true,
                    onClick = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
            Alignment.TopStart
        ) {
            // 背景
            if (uiState.value.avatar != null) {
                // 最底层：主内容
                ClickablePreviewImage(
                    imagePath = uiState.value.avatar?.url ?: "",
                    modifier = Modifier.fillMaxSize().zIndex(1f),
                    interactable = isExpanded.value,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    contentScale = ContentScale.Crop,
                )
                // 最顶层：工具栏背景（确保始终可见）
                Box( // 遮罩（确保文字清晰）
                    Modifier
                        .fillMaxWidth()
                        .height(topBarHeight.value)
                        .align(Alignment.TopStart)
                        .zIndex(2f)
                        .background(
                            Brush.verticalGradient(
                                listOf(Color(0xFF0D0C12).copy(alpha = 0.6f), Color.Transparent)
                            )
                        )
                )
            }
            // The value is in pixels and is converted to dp on the next line, using the density
            // passed in rather than the local one.
            val top = getStatusBarHeight()
            val topDp = with(density) { top.toDp() }
            // For example, a 24 dp status bar gives 88 dp. This value sets the form column's top
            // padding and the mask height. The mask above is drawn with the value read before this
            // write.
            topBarHeight.value = 64.dp + topDp // 工具栏总高度（含状态栏）
            // 记录底部安全区（导航条总高），仅当导航条存在时才取其高度
            val navInsetsBottom = WindowInsets.navigationBars.getBottom(density)
            // getBottom yields pixels, and zero means there is no navigation bar. For example, 132
            // px at density 2.75 becomes 48 dp.
            val navInsetsBottomDp = if (navInsetsBottom > 0) with(density) { navInsetsBottom.toDp() } else 0.dp
            // Keyed on density, so a new setter is created only when density changes. The setter
            // is built around bottomInset, which every getKeyboardStatus call below reads.
            val onKeyboardHeight = remember(density) { DensityDpStateSetter(density, bottomInset, 3) }
            // Hands the setter to OnKeyboardShown on every composition.
            ClickableContainer.OnKeyboardShown(onKeyboardHeight)
            // 工具栏
            Box(
                modifier = Modifier.fillMaxWidth().zIndex(2f).padding(top = topDp).height(64.dp).zIndex(2f),
            ) {
                // The back button sits at the start of the 64 dp toolbar row.
                Box(Modifier.align(Alignment.CenterStart)) {
                    IconButton(
                        onClick = remember(roleName, navController, viewModel, imagePicker, route, uiState) {
                            // Built once per key set with the trailing argument 1. It is then
                            // wrapped in a fresh no-argument lambda on each composition, to fit
                            // IconButton's onClick.
                            ToolbarIconAction(roleName, navController, viewModel, imagePicker, route, uiState, 1)
                        }.let { action -> { action.invoke() } },
                        content = { BackIconComposables.backIconLambda.invoke(currentComposer, 0) }
                    )
                }
                // 标题
                Text(
                    text = "创建角色",
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                        textAlign = TextAlign.Center
                    )
                )
                // The change-avatar link appears only when an avatar exists. Tapping it sets
                // showDialog, which opens the picker sheet at the end of the content. Without an
                // avatar, showDialog is instead handed to NotAvatarForm, together with an
                // onDismiss that writes back into it.
                if (uiState.value.avatar != null) {
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp)
                    ) {
                        Text(
                            text = "更换形象",
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() }, // Indication 获得的交互响应
                                    indication = null, // 去掉默认指示器动效
                                    onClick = {
                                        showDialog.value = true
                                    }
                                ),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            )
                        )
                    }
                }
            }
            // 底部按钮区高度：按钮 + 上间距 + 底部安全区（无导航条时留 10dp）
            val bottomBarHeight = remember(navInsetsBottomDp) {
                // Must equal the height of the bottom bar, which is the 4 dp spacer, the 46 dp
                // button and the spacer before the sheet call; the 0.5 dp divider is not counted.
                // For example, a 48 dp navigation bar gives 98 dp, and no navigation bar gives 60
                // dp.
                46.dp + 4.dp + (if (navInsetsBottomDp > 0.dp) navInsetsBottomDp else 10.dp)
            }
            Box(Modifier.fillMaxSize().zIndex(2f)) {
                // Only on iOS, and only while isExpanded is true, is the whole column lifted by
                // the keyboard height. In every other case this padding is 0 dp.
                val systemBarPadding =
                    if (isExpanded.value && Platform.isIOS()) getKeyboardStatus(bottomInset) else 0.dp
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(
                            top = topBarHeight.value, // 工具栏下方
                            bottom = systemBarPadding
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives the form all the height left after the spacers below, so
                    // those spacers decide how much room the form keeps.
                    Column(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The two form variants receive the same scroll state, the isExpanded
                        // setter, the keyboard height and onFinish. Only NotAvatarForm also
                        // receives the sheet's visibility.
                        if (uiState.value.avatar == null) {
                            NotAvatarForm(
                                scrollState, uiState.value,
                                viewModel, isExpanded.value,
                                onExpandedChange = { isExpanded.value = it },
                                showDialog.value,
                                onDismiss = {
                                    showDialog.value = it
                                },
                                navController, LocalDensity.current, getKeyboardStatus(bottomInset),
                                focusManager, keyboardController, coroutineScope, onFinish
                            )
                        } else {
                            avatarForm(scrollState, uiState.value,
                                viewModel, isExpanded.value,
                                onExpandedChange = { isExpanded.value = it },
                                navController, LocalDensity.current, getKeyboardStatus(bottomInset),
                                focusManager, keyboardController, coroutineScope, onFinish)
                        }
                    }
                    // On Android the keyboard height is reserved as a spacer under the form, and
                    // while the keyboard is hidden that spacer is 0 dp.
                    if (Platform.isAndroid()) {
                        Spacer(Modifier.height(getKeyboardStatus(bottomInset)))
                    }
                    // While no keyboard height is stored, room for the publish bar is reserved so
                    // the form ends above it. Once a keyboard height is stored, that reserve is
                    // dropped. For example, a 300 dp keyboard on Android yields a 300 dp spacer
                    // and no bar spacer.
                    if (getKeyboardStatus(bottomInset) == 0.dp) {
                        Spacer(Modifier.height(bottomBarHeight))
                    }
                }
            }
            // With an avatar on iOS, a strip of bottomInset height in the bar color is drawn. It
            // shares zIndex 1 with the avatar image but comes later, so it covers the bottom of
            // the image while staying under the form and the bar.
            if (uiState.value.avatar != null && Platform.isIOS()) {
                Box(Modifier.fillMaxWidth().align(Alignment.BottomCenter).zIndex(1f)) {
                    Spacer(Modifier.fillMaxWidth().height(bottomInset.value).background(Color(0xFF191826)))
                }
            }
            // The publish bar is pinned to the bottom at zIndex 2, so it draws over the form
            // column, which still scrolls beneath it.
            Box(Modifier.fillMaxWidth().align(Alignment.BottomCenter).zIndex(2f)) {
                Column(Modifier.fillMaxWidth()) {
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = Color(0xFF343352),
                    )
                    Column(
                        Modifier
                            .fillMaxWidth().zIndex(2f)
                            .background(Color(0xFF191826)).align(Alignment.CenterHorizontally)
                    ) {
                        Spacer(Modifier.height(4.dp))
                        // The button is dimmed to half opacity when canSubmit is false. Its
                        // clickable has no enabled flag, so RoleActionLambda runs on every tap.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(46.dp)
                                .padding(horizontal = 16.dp)
                                .alpha(if (viewModel.canSubmit()) 1f else 0.5f)
                                .background(brush = Brush.horizontalGradient(listOf(
                                    Color(0xFFD07CFF),
                                    Color(0xFFA963FF)),
                                ), shape = RoundedCornerShape(12.dp))
                                .clickable(
                                    onClick = remember(
                                        viewModel, imagePicker, roleName, navController,
                                        uiState, coroutineScope, scrollState
                                    ) {
                                        // Created once per key set and wrapped in a no-argument
                                        // lambda for clickable. It also receives errorState and
                                        // formValues.
                                        RoleActionLambda(
                                            viewModel, imagePicker, coroutineScope, errorState, roleName,
                                            navController, uiState, formValues, scrollState
                                        ).let { action -> { action.invoke() } }
                                    }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "去发布",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                )
                            )
                        }
                        // Uses the same navigation-bar-or-10 dp rule as bottomBarHeight, which
                        // keeps the two heights equal.
                        Spacer(Modifier.height(if (navInsetsBottomDp > 0.dp) navInsetsBottomDp else 10.dp))
                    }
                }
            }
            // The sheet's visibility follows showDialog, and dismissing it clears that flag. An
            // image picked from the sheet goes to selectSystemImage together with the
            // NavController.
            AIImagePickerBottomSheet(visible = showDialog.value,
                onDismiss = { showDialog.value = false },
                onAISelected = remember(viewModel, uiState, navController, route) {
                    // Remembered per key set and built with the argument 19, which is passed as it
                    // stands.
                    SwitchedAction(19, viewModel, navController, route, uiState)
                },
                onImageSelected = { image ->
                    viewModel.selectSystemImage(image, navController)
                }
            )
        }
    }

    /**
     * The unchecked cast lets this object stand in wherever a function taking a Composer and an
     * Int is expected, and p2 is passed through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // 以调用方的 Composer 运行可组合内容
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}

/** The keyboard's height, as OnKeyboardShown last stored it (0 dp while it is hidden). */
private fun getKeyboardStatus(bottomInset: State<Dp>): Dp = bottomInset.value
