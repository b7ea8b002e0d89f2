package app.comment.ui

import app.navigation.LocalNavController
import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel


val LocalAttentionViewModel = compositionLocalOf<AttentionViewModel?> { null }



@Composable
fun AttentionItemCard(
    attentionItem: AttentionItem,
    onClick: () -> Unit,
    ) {

    // Padding comes before clickable, so the 16dp margin around the row does not respond to taps.
    Row(
        modifier = Modifier.Companion.fillMaxWidth()
            .padding(16.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        AvatarImage(
            url = attentionItem.userHeadImgUrlPath,
            contentDescription = null,
            modifier = Modifier.Companion.size(36.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.Companion.width(10.dp))
        // Weight takes all width left over, which keeps the label box at the row's end.
        Column(modifier = Modifier.Companion.weight(1f)) {
            Text(
                text = attentionItem.userName,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
            Spacer(modifier = Modifier.Companion.height(4.dp))
            Text(
                text = "Ta关注了你 ${attentionItem.likeTime}",
                modifier = Modifier.Companion.alpha(0.6f),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
        Spacer(modifier = Modifier.Companion.width(15.dp))
        Box(
            modifier = Modifier.Companion
                .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            // The label box has no click handler of its own, so a tap on it goes to the row's
            // onClick.
            Text(
                text = if (attentionItem.isReciprocated) "取消关注" else "回关",
                style = TextStyle(
                    color = Color(0xFFAB64FF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    }


}



@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AttentionScreen(navController: NavController) {

    val viewModel: AttentionViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val density = LocalDensity.current

    // Descendants read the controller and view model from these locals instead of through
    // parameters.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalAttentionViewModel provides viewModel
    ) {
        val listState = rememberLazyListState()
        // A pull gesture calls refresh; the indicator follows isRefreshing from the state.
        val pullRefreshState = rememberPullRefreshState(uiState.isRefreshing, viewModel::refresh)
        val json: Json = koinInject()

        // 首次进入拉取
        LaunchedEffect(Unit) { viewModel.refresh() }

        // 分页触底
        LaunchedEffect(listState) {
            // Emits the last visible index, or -1 when nothing is laid out. With an empty list, -1
            // >= 0 - 1 holds, so loadMore can fire before any row shows. snapshotFlow emits only
            // when the value changes, so staying at the bottom does not repeat the call.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
                .filter { i ->
                    val total = listState.layoutInfo.totalItemsCount
                    // uiState is read through its State on each check, so the loading and hasMore
                    // flags are current, not captured.
                    i >= total - 1 && !uiState.isLoadingMore && uiState.hasMore
                }
                .collect { viewModel.loadMore() }
        }

        Scaffold(
            modifier = Modifier.Companion.fillMaxSize()
                .imePadding(),
            topBar = {
                AppTopBar(
                    title = "关注",
                    onBackClick = { navController.popBackStack() }
                )
            },
            containerColor = Color.Companion.Transparent,
        ) { innerPadding ->

            Box(
                Modifier.Companion
                    .pullRefresh(pullRefreshState)
                    .padding(innerPadding)
            ) {

                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(1.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    modifier = Modifier.Companion.fillMaxSize().navigationBarsPadding()
                ) {





                    // The index keeps keys unique when one userId appears twice: "msg-42-0" and
                    // "msg-42-3" do not clash.
                    itemsIndexed(
                        items = uiState.attention,
                        key = { index, message -> "msg-${message.userId}-$index" }
                    ) { _, message ->

                        AttentionItemCard(
                            attentionItem = message,
                            {
                                // 序列化并进行 URL 编码，防止特殊字符破坏路由格式
                                val userJson = Uri.encode(json.encodeToString(message))
                                // The encoded JSON fills the single argument segment of the
                                // userProfile route.
                                navController.navigate("userProfile/$userJson")
                            }
                        )

                    }



                    // One loading row is appended during either a refresh or a page load.
                    if (uiState.isLoadingMore || uiState.isRefreshing) {
                        item { ContentLoading() }
                    }
                }

                // 下拉刷新指示器
                PullRefreshIndicator(
                    refreshing = uiState.isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.Companion.align(Alignment.Companion.TopCenter)
                )
            }
        }
    }
}
