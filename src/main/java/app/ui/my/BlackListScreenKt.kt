/*
 * Shows the blocked-user list screen and lets the user unblock entries. BlackListScreen gets
 * BlackListViewModel from Koin and collects its uiState. It loads the first page once, then
 * watches the lazy list's last visible index to request more pages while uiState reports hasNext.
 * The top bar and the list body go to BlackListTopBar and BlackListContent, which share the same
 * list state, ui state and view model. Each entry is drawn by BlackListItem, whose button passes
 * that entry to the view model's unblock, and the screen redraws from the updated uiState.
 */
@file:JvmName("BlackListScreenKt")
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.tracking.AppFonts.appFontFamily
import com.dalmeren.phantombox.model.BlackUserInfo
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * 拉黑名单页面 — 显示被拉黑用户列表，支持解除拉黑操作
 *
 * @param navController 导航控制器
 */
@Composable
@JvmName("blackListScreen")
fun BlackListScreen(navController: NavController) {
    val viewModel = koinViewModel<BlackListViewModel>()
    // The State holder itself is kept rather than its value, so the scroll collector below reads
    // the current hasNext each time it fires instead of a value captured when the effect started.
    val uiState = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()

    // 初始化加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the first page is requested once when the screen enters composition,
        // not on every recomposition.
        viewModel.loadBlackList()
    }
    // 滚动到底部时加载更多
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, and it is null while
        // nothing is visible, so an empty list never triggers paging. Example: with 20 items,
        // index 19 meets 19 >= 20 - 1 and requests more, while index 18 does not.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex != null &&
                    lastIndex >= listState.layoutInfo.totalItemsCount - 1 &&
                    uiState.value.hasNext
                ) {
                    // If a load adds no rows, the last index does not change, so no new request is
                    // made until the user scrolls again.
                    viewModel.loadMore()
                }
            }
    }
    // The gradient is painted on this outer Box; the Scaffold below has a transparent container so
    // the gradient shows through it.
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
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BlackListTopBar(navController)(currentComposer, 0) },
            containerColor = Color.Transparent
        ) { paddingValues ->
            BlackListContent(listState, uiState, viewModel)(paddingValues)
        }
    }
}

/**
 * 拉黑用户条目：头像、昵称与解除拉黑按钮
 */
@Composable
fun BlackListItem(blackInfo: BlackUserInfo, viewModel: BlackListViewModel) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The avatar is clipped to a 36dp circle, and ContentScale.Crop fills that circle
                // without distorting the image.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                ) {
                    AvatarImage(
                        blackInfo.blackedImgUrl,
                        null,
                        Modifier
                            .size(36.dp)
                            .clip(CircleShape),
                        ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = blackInfo.blackedName,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = appFontFamily()
                )
            }
            // Clickable comes after padding in the modifier chain, so only the area inside the
            // 8dp/2dp padding responds to taps, not the whole bordered pill.
            Box(
                modifier = Modifier
                    .alpha(0.8f)
                    .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .clickable { viewModel.unblock(blackInfo) }
            ) {
                Text(
                    text = "\u89e3\u9664\u62c9\u9ed1",
                    color = Color(0xFFAB64FF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = appFontFamily()
                )
            }
        }
        // Each entry draws its own divider below the row, so a divider also follows the last
        // entry.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFF2A2938)
        )
    }
}
