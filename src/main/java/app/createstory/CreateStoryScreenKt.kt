/*
 * Builds the story-creation screen in Compose. CreateStoryScreen gets a Koin view model, collects
 * its UI state and starts five saved-state watchers, one per effect. It also measures the bottom
 * navigation-bar inset and derives a menu popup height, then provides the nav controller and view
 * model as composition locals and hands everything to CreateStoryContent. The other composables
 * are stateless sections driven by callbacks: a scrollable role picker, a signing switch with an
 * agreement dialog, and a list of foldable story sections with a per-section function menu and an
 * add-next button.
 */
@file:JvmName("CreateStoryScreenKt")
package app.createstory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui.components.FunctionMenu
import app.ui.components.MenuItem
import app.ui.components.SignSharedProfitDialog
import app.ui.components.GradientSwitch
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.resources.Res
import app.resources.ic_add_next_section
import app.resources.ic_avatar_placeholder
import app.resources.ic_role_add
import app.resources.ic_role_delete
import app.resources.ic_role_edit
import app.resources.ic_section_delete
import app.resources.ic_section_function
import app.resources.ic_section_function_active
import app.resources.ic_section_insert
import app.resources.ic_section_toggle
import app.tracking.AppFonts.getAlibabaPuHuiTi
import app.navigation.LocalNavController

/**
 * Composition local that exposes the screen's view model to descendants. Any read outside a
 * provider that supplies a value yields null, so readers must handle the null case.
 */
val CreateStoryViewModelLocal =
    compositionLocalOf<CreateStoryViewModel?> { null }


@Composable
fun CreateStoryScreen(
    navController: NavController,
) {
    // Starts false and survives recomposition. It is passed down as isSheetVisible, so descendants
    // can both read it and flip it.
    val isDataSaved =
        remember { mutableStateOf(false) }
    // Resolved through Koin in the current view-model store owner, so the same instance is
    // returned across recompositions of this screen.
    val viewModel = koinViewModel<CreateStoryViewModel>()
    // Exposed as a State rather than a value so that CreateStoryContent reads uiState.value
    // itself. Only the composables that read it recompose when the view model emits.
    val uiState =
        viewModel.uiState.collectAsState()
    // Used below to convert the navigation-bar inset from pixels to dp.
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    val keyboardController =
        LocalSoftwareKeyboardController.current
    // Remembered here, above CreateStoryContent, so the scroll position and the coroutine scope
    // outlive recompositions of the content and are shared with it.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Starts true and is handed down as isPanelVisible. Its state object is shared, not copied, so
    // writes from below are seen here too.
    val isStatusBarVisible = remember {
        mutableStateOf(
            true
        )
    }
    val onDismiss: () -> Unit = remember(navController) {
        {
            navController.popBackStack()
        }
    }
    // (A SignSharedProfitDialog(shouldShowDialog = false) stood here: a form the dialog doesn't
    // take, never shown; SignSharedStoryProfit shows the dialog.)
    // Each watcher runs in its own effect keyed on Unit. It starts once when this screen enters
    // composition and is cancelled when it leaves. The five effects run independently of one
    // another.
    LaunchedEffect(key1 = Unit) {
        // The integer is passed through to SavedStateWatcher unchanged; each effect uses a
        // different one, 4, 3, 0, 1 and 2, with 5 used by SignSharedStoryProfit.
        SavedStateWatcher(navController, viewModel, 4).watch()
    }
    LaunchedEffect(key1 = Unit) {
        SavedStateWatcher(navController, viewModel, 3).watch()
    }
    LaunchedEffect(key1 = Unit) {
        SavedStateWatcher(navController, viewModel, 0).watch()
    }
    LaunchedEffect(key1 = Unit) {
        SavedStateWatcher(navController, viewModel, 1).watch()
    }
    LaunchedEffect(key1 = Unit) {
        SavedStateWatcher(navController, viewModel, 2).watch()
    }
    // Read each composition, so a change in the inset recomputes both the pixel and dp heights
    // below.
    val systemNavigationSwitch = WindowInsets.navigationBars

    // 计算系统导航栏的高度（像素值）
    val systemNavigationHeightPx = systemNavigationSwitch.getBottom(density)

    // 转换为dp
    val systemNavigationHeightDp = if (systemNavigationHeightPx > 0) {
        // Converts the inset from pixels with the current density. For example, 48 px at density
        // 2.0 gives 24.dp. A zero or negative inset short-circuits to 0.dp.
        with(density) { systemNavigationHeightPx.toDp() }
    } else {
        0.dp
    }
    // Keyed on the nav-bar height, so it is recomputed only when that inset changes. With a 24.dp
    // bar: 4 + 46 + 24 + 20 = 94.dp. With no bar: 4 + 46 + 10 + 20 = 80.dp.
    val menuPopupHeight = remember(systemNavigationHeightDp) {
        val topMenuHeight = 4.dp
        val menuItemNumber = 46.dp
        // 无导航栏时底部保留10dp
        val bottomMenuHeight = if (systemNavigationHeightDp > 0.dp) {
            // Any positive inset replaces the 10.dp fallback, so the popup always keeps at least
            // 10.dp below the item row.
            systemNavigationHeightDp
        } else {
            10.dp
        }
        val bottomSafetyMargin = 20.dp

        topMenuHeight + menuItemNumber + bottomMenuHeight + bottomSafetyMargin
    }
    // Descendants read the controller and view model through these locals. Code outside this
    // provider gets the view model's null default declared above.
    CompositionLocalProvider(
        LocalNavController provides navController,
        CreateStoryViewModelLocal provides viewModel
    ) {
        // The popup height goes in as statusBarHeight and the raw nav-bar height as bottomPadding.
        // The two remembered booleans are passed as their MutableState holders, so the content can
        // change them.
        CreateStoryContent(
            statusBarHeight = menuPopupHeight,
            bottomPadding = systemNavigationHeightDp,
            isPanelVisible = isStatusBarVisible,
            isSheetVisible = isDataSaved,
            uiState = uiState,
            focusManager = focusManager,
            keyboardController = keyboardController,
            navController = navController,
            scrollState = scrollState,
            viewModel = viewModel,
            scope = coroutineScope
        )
    }
}


/**
 * Renders the role header and a horizontally scrolling row of role avatars. `selected` acts as an
 * edit mode: it switches the header action text and which corner icon each avatar shows. All
 * changes go out through the callbacks; nothing is stored here.
 */
@Composable
fun RoleSelectionSection(
    roleList: List<CreateStoryRole>,
    onRoleSelected: (CreateStoryRole) -> Unit,
    onDeleteRole: (CreateStoryRole) -> Unit,
    onAddRole: () -> Unit,
    selected: Boolean,
    onRoleEditToggle: () -> Unit
) {
    Column {


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // Header label: "role selection".
            Text(
                text = "角色选择",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getAlibabaPuHuiTi()
                )
            )
            // Shows "done" (完成) while in edit mode and "edit" (编辑) otherwise. Tapping it only
            // calls onRoleEditToggle, so the parent must flip `selected` for the label to change.
            Text(
                text = if (selected) {
                    "完成"
                } else {
                    "编辑"
                },
                modifier = Modifier.clickable { onRoleEditToggle() },
                style = TextStyle(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFF9F51FF), Color(0xFFE6B9FF)),
                        start = Offset.Zero,
                        end = Offset.Infinite
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = getAlibabaPuHuiTi()
                )

            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The row owns its own remembered scroll state, independent of the screen's vertical
        // scrollState. The roles and the add tile scroll together, 14.dp apart.
        Row(
            modifier = Modifier
                .horizontalScroll(
                    rememberScrollState()
                )
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Avatars are laid out in list order, and the index decides deletability below.
            roleList.forEachIndexed { index, role ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {
                    // Box alignment defaults children to TopStart, so the delete badge sits
                    // top-left. The edit badge overrides this with BottomEnd.
                    Box(Modifier, contentAlignment = Alignment.TopStart) {
                        AsyncImage(
                            model = role.avatar,
                            contentDescription = "角色头像",
                            modifier = Modifier
                                .width(68.dp)
                                .height(68.dp)
                                .clip(CircleShape),
                            placeholder = painterResource(Res.drawable.ic_avatar_placeholder),
                            error = painterResource(Res.drawable.ic_avatar_placeholder),
                            contentScale = ContentScale.Crop,
                        )
                        // The delete badge appears only in edit mode and never for index 0, so the
                        // first role cannot be removed from this row. For example, in edit mode
                        // with three roles, only indexes 1 and 2 show it.
                        if (selected && index > 0) {
                            Image(
                                painter = painterResource(Res.drawable.ic_role_delete),
                                contentDescription = "角色删除",
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(20.dp)
                                    .clickable {
                                        onDeleteRole(role)
                                    }
                            )
                        } else if (role.isAuthor) {
                            // Reached when the delete badge is not shown and the role has isAuthor
                            // set. That includes index 0 in edit mode: an author role at index 0
                            // keeps its edit badge while the others show delete.
                            Image(
                                painter = painterResource(Res.drawable.ic_role_edit),
                                contentDescription = "角色编辑",
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(20.dp)
                                    .align(Alignment.BottomEnd)
                                    .clickable { onRoleSelected(role) }
                            )
                        }
                    }
                    // The fixed 68.dp width matches the avatar, so long names are cut to one line
                    // with an ellipsis instead of widening the row.
                    Text(
                        text = role.name,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .width(68.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = getAlibabaPuHuiTi()
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The add tile always comes last, after every role, whatever the edit mode.
            Column(
                modifier = Modifier.clickable { onAddRole() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_role_add),
                    contentDescription = "角色添加",
                    modifier = Modifier
                        .width(68.dp)
                        .height(68.dp)
                )

            }
        }
    }
}

/**
 * Renders a "sign or not" row with a gradient switch bound to uiState.isSigned. While the view
 * model's isPreviewing flag is true, it also shows the agreement dialog. Its own watcher, number
 * 5, starts once when it enters composition. If no view model is passed, one is resolved through
 * Koin.
 */
@Composable
fun SignSharedStoryProfit(
    viewModel: CreateStoryViewModel = koinViewModel(),
    navController: NavController
) {
    val uiState = viewModel.uiState.collectAsState()
    // These are held as state objects and read with .value in the dialog arguments, so a change to
    // either one recomposes this composable.
    val isSubmitting = viewModel.isSubmitting
    val isDraftSaved = viewModel.isDraftSaved
    val stableUiState = remember { derivedStateOf { uiState.value.isSigned } }
    // Keyed on Unit, so the watcher starts once and is cancelled when this composable leaves
    // composition.
    LaunchedEffect(key1 = Unit) {
        SavedStateWatcher(navController, viewModel, 5).watch()
    }
    // The dialog exists only while this flag reads true. Confirm and dismiss both only call
    // setAutoSave, so hiding the dialog depends on the view model clearing isPreviewing.
    if (viewModel.isPreviewing.value) {
        // The three agreement results SavedStateValueCollector records: the incentive plan
        // (isSubmitting), real-name verification (autoSave) and the original declaration (isDraftSaved).
        SignSharedProfitDialog(
            creatorIncentivePlanSigned = isSubmitting.value,
            realNameVerified = uiState.value.autoSave == true,
            originalDeclarationSigned = isDraftSaved.value,
            onConfirm = { viewModel.setAutoSave(true) },
            onDismiss = { viewModel.setAutoSave(false) },
            navController = navController
        )
    }
    // The rounded background is drawn before the padding, so the dark card covers the full width
    // and the 10.dp/9.dp insets fall inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212033), RoundedCornerShape(12.dp))
            .padding(start = 10.dp, top = 9.dp, end = 10.dp, bottom = 9.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "是否签约",
                    modifier = Modifier.padding(end = 4.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = getAlibabaPuHuiTi()
                    )
                )
            }
            // Writes straight into mutableUiState with a copy of the latest collected state. Only
            // isSigned changes; every other field keeps the value it had when the switch was
            // toggled.
            GradientSwitch(
                checked = uiState.value.isSigned,
                onCheckedChange = {
                    viewModel.mutableUiState.value = uiState.value.copy(isSigned = it)
                },

            )
        }
    }
}


/**
 * Renders the story-description list: one card per section with a fold toggle, a function menu and
 * animated content, then a divider and an add-next button. It measures its own height and each
 * card's height and offset. From these it derives scrollTargetY, which is passed to onAddSection.
 * Layout heights also go out with the fold and insert callbacks.
 */
@Composable
fun StoryDescriptionSection(
    sectioneList: List<CreateStorySection>,
    onSectioneUpdate: (Int, String?, String?, String?, String?, String?, String?) -> Unit,
    onToggleUnfold: (Int, Float) -> Unit,
    onToggleFunction: (Int) -> Unit,
    onAddSection: (Float) -> Unit,
    onInsertSection: (Int, Float, Boolean) -> Unit,
    onDeleteSectionCallback: (Int) -> Unit,
    onSectionChange: ((Int) -> Unit)?
) {
    // Updated after each layout of the outer Column. Composition reads from the previous layout,
    // so on the first pass it is 0.
    var contentHeight by remember { mutableStateOf(0f) }
    // Overwritten once per section during composition. After the loop it holds the last section's
    // height plus offset, which is the value the add button sends.
    var scrollTargetY by remember { mutableStateOf(0f) }
    // The positioning callback comes after the padding, so the measured height is the inner
    // content height, excluding the 16.dp side padding.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .onGloballyPositioned { coordinates ->
                contentHeight = coordinates.size.height.toFloat()
            }
    ) {
        Text(
            text = "故事描述",
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = getAlibabaPuHuiTi()
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Each card's remembered measurements are tied to its position in the loop. After an
        // insert or delete, the slot at an index keeps its old numbers until the next layout
        // reports new ones.
        sectioneList.forEachIndexed { index, section ->
            val sectionHeight = remember { mutableStateOf(0f) }
            val sectionOffset = remember { mutableStateOf(0f) }
            // The background, then the padding, then the positioning callback, so sectionHeight
            // measures the card's inner content area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1D1C2D), RoundedCornerShape(16.dp))
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
                    .onGloballyPositioned { coordinates ->
                        sectionHeight.value = coordinates.size.height.toFloat()
                        // Distance from the card to the bottom of the whole column. For example, a
                        // column 1000 px tall with the card at y = 300 gives 700. With a 200 px
                        // height, scrollTargetY becomes 900 for that section.
                        sectionOffset.value = contentHeight - coordinates.positionInParent().y
                    }
            ) {
                Column {
                    // The header with the chapter number, fold toggle and function menu appears
                    // only when there are at least two sections. A single section gets no fold or
                    // menu controls, yet its content still follows unfoldBool.
                    if (sectioneList.size > 1) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label is 1-based: index 0 shows chapter 1.
                            Text(
                                text = "章节${index + 1}",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = getAlibabaPuHuiTi()
                                )
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Animates the toggle arrow over 300 ms: 0 degrees when unfolded
                                // and 180 degrees when folded. Each section keeps its own
                                // animation state.
                                val rotation by animateFloatAsState(
                                    targetValue = if (section.unfoldBool) 0f else 180f,
                                    animationSpec = tween(durationMillis = 300)
                                )
                                // Passes the last measured card height with the index, so the
                                // handler knows how much space the fold frees or takes.
                                Box(
                                    modifier = Modifier
                                        .width(32.dp)
                                        .height(32.dp)
                                        .background(Color(0xFF2C2B45), RoundedCornerShape(14.dp))
                                        .clickable { onToggleUnfold(index, sectionHeight.value) },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(Res.drawable.ic_section_toggle),
                                        contentDescription = "章节展开/收起",
                                        modifier = Modifier
                                            .width(32.dp)
                                            .height(32.dp)
                                            .rotate(rotation)
                                    )
                                }
                                // The icon and the menu share this Box, so the menu is laid out
                                // relative to the function icon.
                                Box {
                                    Image(
                                        painter = painterResource(
                                            if (section.functionBool) {
                                                Res.drawable.ic_section_function_active
                                            } else {
                                                Res.drawable.ic_section_function
                                            }
                                        ),
                                        contentDescription = "章节功能",
                                        modifier = Modifier
                                            .width(32.dp)
                                            .height(32.dp)
                                            .clickable { onToggleFunction(index) }
                                    )
                                    // The menu exists only while functionBool is true. Its dismiss
                                    // callback calls onToggleFunction(index) again, the same call
                                    // the icon makes, so both close it by toggling.
                                    if (section.functionBool) {
                                        // Insert-above passes true as the third argument with the
                                        // card's measured height. Delete passes only the index.
                                        FunctionMenu(
                                            listOf(
                                                MenuItem(
                                                    text = "向上插入新章节",
                                                    icon = Res.drawable.ic_section_insert,
                                                    onClick = {
                                                        onInsertSection(index, sectionHeight.value, true)
                                                    }),
                                                MenuItem(
                                                    text = "删除章节",
                                                    icon = Res.drawable.ic_section_delete,
                                                    onClick = {
                                                        onDeleteSectionCallback(index)
                                                    }),
                                            ),
                                            { onToggleFunction(index) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The clip keeps the sliding content from drawing outside the card during the
                    // animation.
                    Column(modifier = Modifier.clipToBounds()) {
                        // Content slides by its full height from above (-it) and fades, both over
                        // 100 ms. StoryDescriptionContent returns a function that is called with
                        // this AnimatedVisibility scope. The change callback is wrapped so a null
                        // onSectionChange does nothing.
                        AnimatedVisibility(
                            visible = section.unfoldBool,
                            enter = slideInVertically(tween(100)) { -it } + fadeIn(tween(100)),
                            exit = slideOutVertically(tween(100)) { -it } + fadeOut(tween(100))
                        ) {
                            // PostSection receives the whole list as well as its own index.
                            // PostSection (stands nowhere) is the section's expanded content.
                            StoryDescriptionContent(
                                sectioneList,
                                section,
                                onSectioneUpdate,
                                index,
                            ) { onSectionChange?.invoke(index) }(this)
                        }
                    }
                }
            }
            // The gap goes only between cards, never after the last one, so the divider follows
            // the last card directly.
            if (index < sectioneList.size - 1) {
                Spacer(modifier = Modifier.height(10.dp))
            }
            // 记录当前章节的高度与偏移之和
            scrollTargetY = sectionHeight.value + sectionOffset.value
        }
        // The 16.dp side padding here adds to the Column's own 16.dp, so the divider is narrower
        // than the cards.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.5.dp)
            ) {
                // The stroke width equals the canvas height and runs along the vertical centre, so
                // the line fills the whole 1.5.dp band.
                drawLine(
                    color = Color.White,
                    start = Offset(0f, size.height / 2),
                    end = Offset(size.width, size.height / 2),
                    strokeWidth = size.height
                )
            }
        }

        // 添加下一章节按钮-开始
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF1D1C2D), RoundedCornerShape(16.dp))
                .padding(top = 13.dp, bottom = 13.dp)
                .clickable { onAddSection(scrollTargetY) }
        ) {
            // The label is framed by the same icon on both sides, centred across the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The two images share one drawable and content description and differ only by
                // position.
                Image(
                    painter = painterResource(Res.drawable.ic_add_next_section),
                    contentDescription = "添加下一章图标",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                )
                // Label: "add next chapter".
                Text(
                    text = "添加下一章",
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = getAlibabaPuHuiTi()
                    )
                )
                // Mirrors the leading icon, so the label stays centred between the two.
                Image(
                    painter = painterResource(Res.drawable.ic_add_next_section),
                    contentDescription = "添加下一章图标",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                )
            }
        }

        // 添加下一章节按钮-结束

    }
}
