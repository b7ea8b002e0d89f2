/*
 * Builds the Compose UI for a member's profile: a gradient screen holding a two-column staggered
 * grid whose header spans both columns, plus a follow button, an auto-advancing carousel, a work
 * card, a bottom sheet and a paged work list. Most of these composables resolve MyViewModel
 * through Koin and read its uiState as Compose state, so they recompose when it changes, and they
 * send actions back to it (load, toggleFollow, loadNextPage). Loading starts in LaunchedEffect
 * blocks on first composition or when their key changes. The paged list asks for more once
 * scrolling reaches one of the last three items.
 */
@file:JvmName("MyScreenUi")

package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.AppResources
import androidx.activity.compose.BackHandler as PlatformBackHandler
import com.dalmeren.phantombox.model.CarouselItem
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.screens.my.MyViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The "MY" tab (authorId null: one's own profile, the stored userId) and an author's page
 * (authorId the member shown), kept bottomPadding (dp, the bottom bar's height) above the bottom:
 * the header, then the works in two columns.
 */
@Composable
fun myScreen(navController: NavController, bottomPadding: Int = 0, authorId: String? = null) {
    val viewModel = koinViewModel<MyViewModel>()
    // The State object itself is kept rather than its value, because it is handed on to the header
    // and the work cells, which read it when they compose.
    val uiState = viewModel.uiState.collectAsState()
    val showMenu = remember { mutableStateOf(false) }
    val clipboardManager = LocalClipboardManager.current
    // Keyed on authorId, so moving between author pages in the same composition reloads; a null
    // authorId reaches the view model as the empty string.
    LaunchedEffect(authorId) { viewModel.load(authorId.orEmpty()) }
    // The background comes before the bottom padding in the modifier chain, so the gradient fills
    // the area behind the bottom bar while the grid stops bottomPadding dp above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.linearGradient(colors = listOf(Color(0xFF0C0B11), Color(0xFF191826))))
            .padding(bottom = bottomPadding.dp)
    ) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            verticalItemSpacing = 9.dp,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // FullLine makes the header span both columns, so it sits alone above the two-column
            // works.
            item(span = StaggeredGridItemSpan.FullLine) {
                ProfileHeaderItem(navController, viewModel, uiState, showMenu, clipboardManager)(this)
            }
            // The cell count comes from the current workInfoList, and each cell gets only its
            // index; the work itself is looked up from uiState inside MyWorkItemContent.
            items(uiState.value.workInfoList.size) { index ->
                MyWorkItemContent(uiState, navController, authorId)(this, index)
            }
        }
    }
}

@Composable
fun followButton() {
        val viewModel = koinViewModel<MyViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    
    // The toggle sends the userInfo from the latest composition, so the view model receives the
    // follow state currently shown on the button.
    Button(
        onClick = { viewModel.toggleFollow(uiState.userInfo) },
        modifier = Modifier
            .width(68.dp)
            .height(27.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = if (!uiState.userInfo.isFollowed) {
                        listOf(
                            Color(0xFFAA60FE),
                            Color(0xFFD57AFF)
                        )
                    } else {
                        listOf(
                            Color(0x63E2C8FF),
                            Color(0x61ECC3FF)
                        )
                    }
                ),
                shape = RoundedCornerShape(14.dp)
            )
            .padding(horizontal = 0.dp, vertical = 4.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The label follows the same isFollowed flag as the gradient, so the colour and the
            // text switch together when uiState updates.
            Text(
                text = if (uiState.userInfo.isFollowed) "已关注" else "关注",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
@Composable
fun horizontalCarousel(
    items: List<CarouselItem>,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 72.dp,
    autoScroll: Boolean = true,
    autoScrollInterval: Long = 3000L
) {
    // The return comes before any state is remembered, so the pager exists only when there is at
    // least one item, and the modulo below never divides by zero.
    if (items.isEmpty()) return

    // 翻页状态
    val pagerState = rememberPagerState(pageCount = items::size)

    // 页码变化时的处理
    LaunchedEffect(pagerState.currentPage) {
        delay(2000)
    }

    // 每隔 autoScrollInterval 毫秒翻到下一页
    if (autoScroll) {
        // Keyed on the item count, so the loop restarts when the count changes and runs until the
        // carousel leaves composition, which cancels it.
        LaunchedEffect(items.size) {
            while (true) {
                delay(autoScrollInterval)
                // The current page is read again on each tick, so a manual swipe becomes the
                // starting point for the next automatic step.
                val currentPage = pagerState.currentPage
                // Wraps at the end: with 3 items, page 0 goes to 1, then 2, then back to 0.
                val nextPage = (currentPage + 1) % items.size
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }

    // 渐变边框颜色
    val gradientBorderBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0x80FFFFFF),
            Color(0x00FFFFFF)
        )
    )

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
                        // 主轮播容器（带渐变边框）
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    brush = gradientBorderBrush,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .height(itemHeight)
                .clip(RoundedCornerShape(8.dp))
        ) { page ->
            CarouselPageContent(items, page)
        }
    }
}
@Composable
fun workItem(
    onClick: (WorkInfo) -> Unit,
    index: Int,
    workInfo: WorkInfo,
    type: String
) {
    val viewModel = koinViewModel<MyViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    
    Surface(
        onClick = { onClick(workInfo) },
        color = Color.Transparent
    ) {
        // The card is drawn with this composable's uiState as well as its own workInfo, so it also
        // recomposes on view-model changes that do not touch this work.
        WorkItemContent(index, type, workInfo, uiState)()
    }
}

// 更多操作 BottomSheet
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun moreOperationSheet(
    onDismiss: () -> Unit,
    onClick: (Int) -> Unit
) {
    // dragHandle null removes the sheet's default handle, and the fixed dark colour matches the
    // screen's gradient end.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color(0xFF191826),
        dragHandle = null
    ) {
        // The sheet's one entry is index 0.
        MoreOperationSheet(onDismiss) { onClick(0) }(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun forEach(
    navController: NavController,
    bottomPadding: Int,
    type: String = ""
) {
        val viewModel = koinViewModel<MyViewModel>()
    // The holder is kept for MyScreenLambda, which receives the State rather than a snapshot,
    // while the delegated uiState below serves reads during composition.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val clipboardManager = LocalClipboardManager.current
    var deletingItem by remember { mutableStateOf(false) }

    PlatformBackHandler(false) {
        // Pops only when a type was given, so the untyped screen never pops its own back stack
        // entry here.
        if (type.isNotEmpty()) navController.popBackStack()
    }

        // This one state object is shared by the grid and the scroll watcher below, which is how
        // the watcher sees the grid's layout.
        val lazyGridState = rememberLazyStaggeredGridState()

    // The Unit key runs the load once per entry into composition; a later change of type does not
    // reload.
    LaunchedEffect(Unit) {
        viewModel.load(type)
    }

    // 监听青少年模式变化
    LaunchedEffect(uiState.isTeenagerMode) {
    }

    // 监听滚动，到底后加载下一页
        LaunchedEffect(lazyGridState) {
        // Maps each layout pass to a near-the-end flag. With 20 items, a last visible index of 17
        // gives true and 16 gives false. An empty grid gives false, since totalItems is 0 and the
        // index falls back to -1.
        snapshotFlow { lazyGridState.layoutInfo }
            .map { layoutInfo ->
                val totalItems = layoutInfo.totalItemsCount
                val lastVisibleItemIndex =
                    layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                (totalItems > 0 && lastVisibleItemIndex >= totalItems - 3)
            }
            .distinctUntilChanged()
            .collect { isNearBottom ->
                if (isNearBottom) {
                    // distinctUntilChanged lets this fire only when the flag turns from false to
                    // true, so resting at the bottom asks for one page; after the list grows the
                    // flag drops to false and can trigger again.
                    viewModel.loadNextPage()
                }
            }
    }

    // Navigation goes from the header and the work cards straight to the NavController.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            )
            .padding(bottom = (bottomPadding + 28).dp)
    ) {
        // 背景图片
        Image(
            painter = painterResource(AppResources.ImageResources2.myScreenBackground()),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp),
                    contentScale = ContentScale.FillBounds
        )

        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = lazyGridState,
            verticalItemSpacing = 9.dp,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // Keys default to positions, so each cell's index is also what the click lambda and
            // workItem receive.
            itemsIndexed(uiState.workInfoList) { index, workInfo ->
                workItem(
                    onClick = { MyScreenLambda(index, navController, type, uiStateHolder)(it) },
                    index = index,
                    workInfo = workInfo,
                    type = type
                )
            }
        }
    }
}
