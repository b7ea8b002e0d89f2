/*
 * Shows a scrollable list of battery records under a top bar and a three-tab filter, drawn over a
 * dark gradient. MyBatteryDetailsScreen gets its view model from Koin, starts one load on entry,
 * collects uiState and copies its note list into a local state that feeds the list. The selected
 * tab lives in a top-level state shared by the tab row, the indicator and the filter, so a tab
 * click refilters the loaded records without starting another load in this screen. Scroll start
 * and stop are reported to the view model as actions. BatteryHistoryItem draws each record, and
 * HorizontalGradientTabIndicator draws the gradient bar under the chosen tab.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.cache.DispatchingSuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dalmeren.phantombox.model.BatteryDetailInfo
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import com.dalmeren.phantombox.screens.my.ViewModelAction

import app.resources.DrawableResources
import app.tracking.AppFonts
import app.tracking.TimeFormatter
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Order matters: index 0 shows every record, and the titles at 1 and 2 are compared exactly with
 * each record's flowType when filtering, so they must match the flowType strings in the data.
 */
val tabTitles = listOf("全部", "支出", "充值")
/**
 * Declared at top level rather than remembered inside the composable, so the chosen tab outlives
 * the screen: leaving and returning restores the last tab instead of resetting to 0.
 */
var selectedTab by mutableStateOf(0)

@Composable
fun MyBatteryDetailsScreen(navController: NavController) {
    val viewModel = koinViewModel<MyBatteryDetailsViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    val items = mutableStateOf(uiState.noteList)

    // Keyed on Unit, so the load runs once each time the screen enters composition, not on every
    // recomposition. It loads the selected tab's records (DispatchingSuspendLambda kind 11, the first
    // commit's loadBatteryDetails body).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = DispatchingSuspendLambda(viewModel, null, 11) as suspend CoroutineScope.() -> Unit)

    // 数据更新时同步列表
    LaunchedEffect(uiState.noteList) {
        // Runs again whenever uiState.noteList changes, copying the new list into items so the
        // filtered list below recomposes with it.
        items.value = uiState.noteList
    }

    // Restarts each time the scrolling flag flips and reports the new state. On first composition
    // the flag is false, so IsEndScroll is sent once before any scroll; a fling then sends
    // IsScrolling when it starts and IsEndScroll when it settles.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) viewModel.dispatchAction(ViewModelAction.IsScrolling)
        else viewModel.dispatchAction(ViewModelAction.IsEndScroll)
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    // The gradient sits behind a Scaffold whose container colour is transparent; an opaque
    // container would hide it.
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
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Scaffold's content padding is applied to the column so the tabs start below the top
        // bar rather than under it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                PublicTopBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = "电池详情",
                    leftImageRes = DrawableResources.fanshu_left_arrow,
                    rightText = "",
                    showRightImage = false,
                    onLeftClick = { navController.popBackStack() }
                )
            },
            containerColor = Color.Transparent
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The indicator and selectedTabIndex both read the same top-level selectedTab, so
                // the bar moves as soon as a tab is clicked.
                TabRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                    containerColor = Color.Transparent,
                    contentColor = Color.White.copy(alpha = .7f),
                    indicator = { tabPositions ->
                        HorizontalGradientTabIndicator(
                            tabPositions = tabPositions,
                            index = selectedTab,
                            elevation = 2.dp
                        )
                    },
                    selectedTabIndex = selectedTab
                ) {
                    // A click only writes selectedTab, always with an index taken from tabTitles,
                    // which keeps the indicator's lookup in range; the list below then refilters
                    // the records already held in items.
                    tabTitles.forEachIndexed { index, title ->
                        Tab(
                            selected = selectedTab == index,
                            onClick = { selectedTab = index },
                            selectedContentColor = Color(4289247453),
                            unselectedContentColor = Color(4293190597)
                        ) {
                            Text(
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 7.dp),
                                text = title,
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                fontSize = 16.sp
                            )
                        }
                    }
                }
                // "全部" 显示所有记录，其余标签按类型筛选
                val shownItems = if (selectedTab == 0) items.value
                else items.value.filter { it.flowType == tabTitles[selectedTab] }
                // Shares listState with the scroll effect above, which is how scrolling this list
                // reaches the view model.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                ) {
                    // No key is given, so rows are identified by position and are reused by index
                    // when the filter changes.
                    items(shownItems) { item -> BatteryHistoryItem(item) }
                }
            }
        }
    }
}

/** A bar with a left image that acts as back, a centred title and an optional right text. */
@Composable
fun PublicTopBar(modifier: Modifier, title: String, leftImageRes: org.jetbrains.compose.resources.DrawableResource, rightText: String, showRightImage: Boolean, onLeftClick: () -> Unit) {
    // Children are stacked in one Box and placed by alignment: back image at the start, title in
    // the centre, optional text at the end.
    Box(modifier = modifier.padding(horizontal = 12.dp, vertical = 15.dp)) {
        Image(painterResource(leftImageRes), "返回", Modifier.size(22.dp).align(Alignment.CenterStart).clickable(onClick = onLeftClick))
        Text(title, Modifier.align(Alignment.Center), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.W900, fontFamily = AppFonts.getAlibabaPuHuiTi())
        // Drawn only for a non-empty rightText; the battery screen passes an empty string, so its
        // bar shows no right text.
        if (rightText.isNotEmpty()) Text(rightText, Modifier.align(Alignment.CenterEnd), color = Color.White, fontSize = 14.sp)
    }
}

@Composable
fun BatteryHistoryItem(batteryDetailInfo: BatteryDetailInfo) {
    // Modifier order matters: the bottom padding comes before the background, so the 12dp gap sits
    // outside the rounded card, while the padding after the background insets the content inside
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 12.dp)
            .background(color = Color(0xFF212033), shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 222dp width bounds the title, which with one line and ellipsis overflow is
            // cut short instead of pushing the amount column aside.
            Row(
                modifier = Modifier.width(222.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(painter = painterResource(DrawableResources.icon_battery),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    text = batteryDetailInfo.title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .background(color = Color(0xFF2C2B45), shape = RoundedCornerShape(6.dp))
                    .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // createTime is formatted by TimeFormatter with a pattern giving year, month, day
                // and 24-hour time.
                Text(
                    text = TimeFormatter.formatEpochMillis(
                        batteryDetailInfo.createTime,
                        "yyyy年MM月dd日 HH:mm"
                    ),
                    color = Color(0xFF8A9099),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A minus sign is added only when flowType is exactly the expense tab title, so a
                // record with num 5 shows as -5 for 支出 and as 5 for any other type. Bottom
                // alignment overrides the row's vertical centring for this text.
                Text(
                    text = (if (batteryDetailInfo.flowType == "支出") "-" else "") + batteryDetailInfo.num,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(end = 2.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
                Image(painter = painterResource(DrawableResources.icon_battery),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.height(3.dp))
            Text(
                text = batteryDetailInfo.note,
                color = Color(0xFF8A9099),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
fun HorizontalGradientTabIndicator(
    tabPositions: List<TabPosition>,
    index: Int,
    modifier: Modifier = Modifier,
    elevation: Dp,
    shape: Shape = RoundedCornerShape(2.dp)
) {
    // Indexing throws if index is outside tabPositions; the screen passes selectedTab, which only
    // ever holds a tabTitles index.
    val currentTabPosition = tabPositions[index]
    // 渐变画笔：从 #E6B9FF 到 #9F51FF
    val indicatorBrush = Brush.horizontalGradient(
        colors = listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF))
    )

    // tabIndicatorOffset moves and sizes the box to the chosen tab's position and width; the
    // elevation argument sets the bar's height, 2dp from the screen.
    Box(
        modifier = with(TabRowDefaults) { modifier.tabIndicatorOffset(currentTabPosition) }
            .height(elevation) // 指示器高度
            .background(brush = indicatorBrush, shape = shape)
    )
}
