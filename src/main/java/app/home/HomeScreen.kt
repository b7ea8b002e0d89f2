/*
 * Builds the home screen: a vertical pager of works, or a first-login survey page, with an input
 * area over it, a search icon on the home tab, and small header icons, an input dialog and a hint
 * banner used elsewhere. HomeScreen gets its view model from Koin, writes the optional id and the
 * title into the view model's flows, then starts effects that load the feed and reload preferences
 * when the back stack, the keyboard height or the message count changes. The view model and nav
 * controller are provided as composition locals, so nested pages read the same instances. The
 * keyboard height animates a bottom padding that lifts all content above the keyboard, and the
 * input area reports its own height so each Page can sit above it.
 */
package app.home

import app.navigation.LocalNavController
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.home.ui.HomeViewModelActionFunction
import app.home.ui.Interest
import app.home.ui.InteroperateArea
import app.home.ui.Page
import app.home.ui.ReceivedLikeContent
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.KeyboardHelper
import androidx.activity.compose.BackHandler
import app.tracking.AppFonts.getAlibabaPuHuiTi
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.resources.Drawables
import app.resources.backIcon
import app.resources.closeIcon
import app.resources.queryIcon
import app.selectrole.model.NavigationAction


/**
 * Static composition local with no default: reading it outside HomeScreen's
 * CompositionLocalProvider throws at once with this message, and providing a new value recomposes
 * the whole provided subtree.
 */
val LocalHomeViewModel = staticCompositionLocalOf<HomeViewModel> { error("No HomeViewModel provided") }

@Composable
fun HomeScreen(
    navController: NavController,
    bottomBarHeightPx: Int,
    resetInputState: Boolean,
    source: String = "首页",
    id: String? = null,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current

    val viewModel: HomeViewModel = koinViewModel()

    // These writes run during composition, so they repeat on every recomposition; when id is null
    // the input flow keeps whatever value it already had.
    if (id != null) {
        viewModel.inputFlow.value = id
    }
    // Composition runs before any effect starts, so the load task below (mode 1, which chooses by
    // title) already sees this title.
    viewModel.titleFlow.value = source

    val coroutineScope = rememberCoroutineScope()
    val loadingStates = remember { mutableMapOf<String, Any?>() }

    var resetScroll by remember { mutableStateOf(0) }
    val imeDpState = remember { mutableStateOf(0.dp) }
    // Each of these holds a suspend callback that starts as a no-op; the effects below call
    // whatever value is stored when they fire.
    val showScrollToBottomButtonState = remember { mutableStateOf<suspend (Int) -> Unit>({ }) }
    val resetInputStateTrigger = remember { mutableStateOf<suspend () -> Unit>({ }) }
    val hasTextState = remember { mutableStateOf<suspend () -> Unit>({ }) }
    // Keyboard height in dp, written by the KeyboardHelper callback below; it drives both the
    // animated bottom padding and the preference reload keyed on it.
    val imeHeight = remember { mutableStateOf(0.dp) }

    // Reading the size here makes it the effect key: when the count goes from 3 to 4, the effect
    // restarts and preferences reload.
    val messageCount = viewModel.getCurrentMessages().size

    LaunchedEffect(messageCount) {
        viewModel.loadPreferences()
    }

    LaunchedEffect(Unit) {
        // currentBackStackEntryFlow emits on each navigation, so this callback runs again after
        // every destination change.
        navController.currentBackStackEntryFlow.collect { hasTextState.value() }
    }

    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { hasTextState.value() }
    }

    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { }
    }

    LaunchedEffect(Unit) {
        // Reloads preferences on each destination change, for example after returning from a
        // work's detail page.
        navController.currentBackStackEntryFlow.collect { viewModel.loadPreferences() }
    }

    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { }
    }

    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { }
    }

    // Reset input state trigger
    LaunchedEffect(resetInputState) {
        // The effect restarts only when the flag changes, and only the true value acts, so a
        // false-to-true switch runs the callback once and a steady true does not repeat it.
        if (resetInputState) {
            hasTextState.value()
        }
    }

    LaunchedEffect(imeHeight.value) {
        // Only a visible keyboard (height above 0 dp) reloads; the restart when the keyboard hides
        // to 0 dp does nothing.
        if (imeHeight.value > 0.dp) {
            viewModel.loadPreferences()
        }
    }

    // Loaded once when the screen opens: the feed from the home tab (title "首页"), else the one
    // work whose id came with HomeDestination; HomeViewModelTask mode 1 chooses by the title.
    LaunchedEffect(Unit) { HomeViewModelTask(1, viewModel).run() }

    // A return to this screen (a page that sets "return_to_home" on the way back) is reported once
    // per return: HomeNavResultCollector branch 0, which hands the flag to ScreenEventCollector 11.
    LaunchedEffect(Unit) { HomeNavResultCollector(navController, viewModel, 0)(this) }
    // A chat mode picked in a work's detail: HomeNavResultCollector branch 2 (UploadResultCollector 16).
    LaunchedEffect(Unit) { HomeNavResultCollector(navController, viewModel, 2)(this) }

    // Keyed on the entry read during composition, so a new back stack entry restarts this effect.
    LaunchedEffect(navController.currentBackStackEntry) {
        if (navController.currentBackStackEntry != null) {
            viewModel.loadPreferences()
        }
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { }
    }

    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { viewModel.loadPreferences() }
    }

    // The helper reports pixels; with density 3, a 840 px keyboard becomes 280 dp.
    KeyboardHelper.OnKeyboardShown { height ->
        imeHeight.value = with(density) { height.toDp() }
    }

    // A 100 ms tween makes the content slide up or down instead of jumping when the keyboard
    // height changes.
    val keyboardPadding by animateDpAsState(
        targetValue = imeHeight.value,
        animationSpec = tween(100)
    )

    BackHandler(enabled = false) {
        navController.popBackStack()
    }

    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalHomeViewModel provides viewModel,
    ) {
        // A tap anywhere on empty space clears focus and hides the keyboard, with no ripple. The
        // padding comes after clickable, so the padded strip above the keyboard also takes the
        // tap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
                .padding(bottom = keyboardPadding),
        ) {
            // One page per work; while a page is immersive its own overscroll turns the pages.
            val uiState = viewModel.uiState
            // The page count lambda reads pageItems.size, so the pager follows the list as items
            // are added or removed.
            val pagerState = rememberPagerState { uiState.pageItems.size }
            // One ScrollState per page index, created lazily by getOrPut and shared by the page
            // and InteroperateArea, so the input area works on the scroll of the page on screen.
            // Because the key is the index, removing an earlier item makes that index map to a
            // later work's state.
            val pageScrollStates = remember { mutableStateMapOf<Int, ScrollState>() }
            // Set by InteroperateArea's height callback and passed to each Page as the offset
            // above the tab bar.
            var inputHeight by remember { mutableStateOf(0.dp) }
            // bottomBarHeightPx arrives in pixels; at density 2, 112 px gives 56 dp.
            val tabBarHeight = with(density) { bottomBarHeightPx.toDp() }
            // The first work's music, voice and prompt come with the load; each later page change
            // runs the page step (ReceivedLikeContent kind 1) for the work turned to.
            var pageChanged by remember { mutableStateOf(false) }
            LaunchedEffect(pagerState.currentPage) {
                // The first run (pageChanged false) only records the starting page, for example 0,
                // with setCount. A later turn from 0 to 1 calls ReceivedLikeContent kind 1 with
                // page 1 and true.
                if (pageChanged) ReceivedLikeContent(viewModel, 1)(pagerState.currentPage, true) else viewModel.setCount(pagerState.currentPage)
                pageChanged = true
            }
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = !uiState.isImmersive,
            ) { index ->
                val item = uiState.pageItems[index]
                // The first-login survey page (HomeListItemContent's "interest" item) or a work.
                if (item.dataType == "interest") {
                    // Both callbacks animate to the neighbouring index in the remembered coroutine
                    // scope, so the page content never suspends to turn pages itself.
                    Interest(
                        navController,
                        item,
                        viewModel,
                        1f,
                        pageScrollStates.getOrPut(index) { ScrollState(0) },
                        false,
                        onPreviousPage = { coroutineScope.launch { pagerState.animateScrollToPage(index - 1) } },
                        onNextPage = { coroutineScope.launch { pagerState.animateScrollToPage(index + 1) } },
                        // The survey's end (and its skip): remove the survey page (kind 22). The main
                        // button checks and saves each step first (ClickActionLambda case 0).
                        onComplete = { HomeViewModelActionFunction(viewModel, 22)() },
                    )
                } else Page(
                    navController,
                    item,
                    index,
                    viewModel,
                    // Page's bottomBarHeight is the bottom navigation bar's (HomeDestination's
                    // bottomNavigationBarHeight: 0 off the tab, where Page draws its like bar and
                    // keeps clear of the system bar); the input bar's height is the offset above it.
                    tabBarHeight,
                    inputHeight,
                    1f,
                    pageScrollStates.getOrPut(index) { ScrollState(0) },
                    uiState.isImmersive,
                    onPreviousPage = { coroutineScope.launch { pagerState.animateScrollToPage(index - 1) } },
                    onNextPage = { coroutineScope.launch { pagerState.animateScrollToPage(index + 1) } },
                )
            }
            // Gets the scroll state of the current page through the same getOrPut, so it shares
            // the state the visible page uses, and sits above the tab bar through the bottom
            // padding.
            InteroperateArea(
                viewModel,
                source,
                pageScrollStates.getOrPut(pagerState.currentPage) { ScrollState(0) },
                Modifier.padding(bottom = tabBarHeight),
            ) { height -> inputHeight = height }
            // The home tab's search (查询) over the works: NavigationAction kind 20 opens the home search.
            if (source == "首页") Query(1f, NavigationAction(navController, 20))
        }
    }
}

/**
 * Remembers inputText once from initialText, so a later initialText does not reset it, and typed
 * text stays while the dialog is hidden as long as InputDialog stays composed. Confirm passes the
 * text, or an empty string for null, and does not close the dialog; the caller closes it through
 * show. Null labels show as empty text.
 */
@Composable
fun InputDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    title: String?,
    cancelText: String?,
    placeholder: String?,
    confirmText: String?,
    initialText: String?,
) {
    val inputText = remember { mutableStateOf(initialText) }
    val backgroundImageUrl = remember { mutableStateOf<String?>(null) }
    val selectedValue = remember { mutableStateOf<String?>(null) }

    if (show) {
        // Back presses and outside taps go through this lambda, which clears both holders before
        // onDismiss. It is rebuilt only when a new onDismiss arrives. The cancel label calls
        // onDismiss directly and skips the clearing.
        val onDismissRequest = remember(onDismiss) {
            {
                backgroundImageUrl.value = null
                selectedValue.value = null
                onDismiss()
            }
        }

        // usePlatformDefaultWidth false lets the Column size itself instead of taking the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Column {
                title?.let { Text(text = it) }
                TextField(
                    value = inputText.value.orEmpty(),
                    onValueChange = { inputText.value = it },
                    placeholder = placeholder?.let { { Text(text = it) } },
                )
                Row {
                    Text(
                        text = cancelText.orEmpty(),
                        modifier = Modifier.clickable(onClick = onDismiss),
                    )
                    Text(
                        text = confirmText.orEmpty(),
                        modifier = Modifier.clickable { onConfirm(inputText.value.orEmpty()) },
                    )
                }
            }
        }
    }
}

/**
 * A full-width row with a 24 dp back icon at the start. The 21 dp top padding is added on top of
 * the status bar inset, alpha fades the whole row, and only the icon takes clicks.
 */
@Composable
fun Back(alpha: Float, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .padding(start = 16.dp, top = 21.dp)
            .statusBarsPadding(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Image(
            painter = painterResource(backIcon()),
            contentDescription = "返回",
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClick),
        )
    }
}

/**
 * Same layout as Back with the close icon, so both can swap in the same header spot.
 */
@Composable
fun Close(alpha: Float, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .padding(start = 16.dp, top = 21.dp)
            .statusBarsPadding(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Image(
            painter = painterResource(closeIcon()),
            contentDescription = "关闭",
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClick),
        )
    }
}

/**
 * Mirrors Back at the end edge with 16 dp end padding. Its indication is null, so a tap on the
 * icon shows no ripple.
 */
@Composable
fun Query(alpha: Float, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .padding(top = 21.dp, start = 0.dp, end = 16.dp)
            .statusBarsPadding(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(Drawables.queryIcon),
            contentDescription = "查询",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ),
        )
    }
}

/**
 * A 35 dp translucent black bar placed 87 dp below the status bar inset. Its message and remaining
 * count are fixed text that does not depend on any argument or state.
 */
@Composable
fun ModeSelectedHint() {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 87.dp, end = 16.dp)
            .statusBarsPadding()
            .fillMaxWidth()
            .height(35.dp)
            .background(Color(0x4D000000))
            .padding(start = 12.dp, end = 9.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // SpaceBetween pushes the message to the start and the count to the end of the bar.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "已为您自动切换对话模式为「细腻模式」",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = getAlibabaPuHuiTi(),
                    textAlign = TextAlign.Right,
                    lineHeight = 22.sp,
                ),
            )
            Text(
                text = "今日剩余12次",
                style = TextStyle(
                    color = Color(0xFFFFD24D),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = getAlibabaPuHuiTi(),
                    textAlign = TextAlign.Right,
                    lineHeight = 22.sp,
                ),
            )
        }
    }
}
