/*
 * Builds the revenue page, plus a paged carousel with autoplay and a dot indicator, plus a
 * clickable item wrapper. MyRevenueScreen stacks a gradient, a full-page image and a transparent
 * Scaffold, then hands the Scaffold's inner padding to the content builder. ListHorizontalCarousel
 * holds a pager state and a separate index for the indicator. Two effects link them: one copies
 * the settled page into the index, and the other moves the pager forward on a timer. Item wraps a
 * variant's content in a transparent clickable Surface.
 */
@file:JvmName("RevenueScreens")
package app.ui.my

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.pbbg
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource

/**
 * The top bar and the body both receive the same NavController, so navigation from either acts on
 * one back stack.
 */
@Composable
fun MyRevenueScreen(navController: NavController) {
    // 页面背景渐变
    val pageBackground = Brush.linearGradient(
        colors = listOf(
            Color(0xFF0C0B11),
            Color(0xFF191826)
        )
    )

    // Child order sets drawing order: the gradient background first, then the image, then the
    // Scaffold. The Scaffold's transparent container lets both layers show through.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(pageBackground)
    ) {
        // 整页背景图
        Image(
            painter = painterResource(Res.drawable.pbbg),
            contentDescription = "",
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )
        // innerPadding reflects the space the top bar takes, and the content builder receives it
        // so the body can be inset below the bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MyRevenueTopBarContent(navController)(currentComposer, 0)
            },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            MyRevenueContent(navController = navController)(innerPadding)
        }
    }
}
/* ================= 水平轮播组件 ================= */
@Composable
internal fun ListHorizontalCarousel(
    items: List<CarouselListItem>,
    modifier: Modifier,
    // 轮播整体高度
    carouselHeight: Dp = 212.dp,
    autoPlay: Boolean = true,
    autoPlayIntervalMillis: Long = 3000L
) {
    // 空列表不渲染
    if (items.isEmpty()) return

    // pageCount is a lambda that reads items.size whenever the pager asks, so the page count
    // follows the list passed in.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { items.size })
    // The indicator reads this index rather than pagerState directly. It changes only when
    // currentPage changes, through the effect below.
    var currentIndex by remember { mutableIntStateOf(0) }

    // 页面滑动同步指示器
    LaunchedEffect(pagerState.currentPage) { currentIndex = pagerState.currentPage }

    // 自动轮播
    if (autoPlay) {
        // Keyed on items.size, so the loop restarts when the item count changes and otherwise keeps
        // running across recompositions. It stops only when the carousel leaves composition or
        // autoPlay turns false.
        LaunchedEffect(items.size) {
            while (true) {
                // The first advance comes one full interval after the effect starts. A manual
                // swipe does not reset the timer, because the loop is not keyed on the current
                // page.
                delay(autoPlayIntervalMillis)
                // This keeps the modulo below from dividing by zero.
                if (items.isNotEmpty()) {
                    // The next page wraps around. For example, with 4 items on page 3, next is
                    // (3+1)%4 = 0, so the pager animates back to the first page.
                    val next = (pagerState.currentPage + 1) % items.size
                    pagerState.animateScrollToPage(next)
                }
            }
        }
    }

    // 轮播容器（用 Box 方便底部叠放指示器）
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

        // 轮播页面
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(carouselHeight)
        ) { page ->
            CarouselPageContent2(items)(this, page)
        }

        // 底部指示器
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // One dot is drawn per item. The active dot is 19dp wide and the others are 6dp; the
            // 3dp corner on a 6dp height gives round ends.
            items.forEachIndexed { index, _ ->
                Box(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .width(if (index == currentIndex) 19.dp else 6.dp)
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color.White)
                )
            }
        }
    }
}
/* ================= Item ================= */
@Composable
fun Item(onClick: () -> Unit, variant: Int) {
    // The Surface supplies the click handling, and its transparent color leaves only the variant's
    // content visible.
    Surface(
        onClick = onClick,
        color = Color.Transparent,
    ) {
        RevenueItemContent(variant)
    }
}
