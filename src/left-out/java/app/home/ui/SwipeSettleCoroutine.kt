/*
 * Settles the pager once a drag ends. It reads the drag offset from pageLinkInfo, the current page
 * from pageCurrentId and the accumulated pull from totalDragOffset, then picks one outcome: a mode
 * change, a snap back, a move of one page either way, or an animated return of pageIndex to zero.
 * The branches are tested in order, so a pull-down on the first page wins over everything else.
 * The states it writes are shared with the drag handler and the animation helpers.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.abs

suspend fun SwipeSettleCoroutine(
    swipeChangeTypeEnabled: Boolean,
    swipeChangeTypeThreshold: Float,
    swipeEndTypeDown: () -> Unit,
    pagerSize: Int,
    pageLinkInfo: MutableState<Float>,
    pageCurrentId: MutableState<Int>,
    totalDragOffset: MutableState<Float>,
    isSettling: MutableState<Boolean>,
    isLocked: MutableState<Boolean>,
    pageIndex: MutableState<Float>,
    direction: MutableState<Int>,
    animationSteps: Int,
    onSwipeUp: (String, String) -> OfflineMovie_Info,
    onSwipeDown: () -> Unit,
    showInstructions: MutableState<Boolean>
){
    val dragOffset = pageLinkInfo.value
    val absoluteOffset = abs(dragOffset)
    val currentPage = pageCurrentId.value

    // 场景1：在第一页且向下滑动，触发页面切换逻辑
    if (currentPage == 0 && totalDragOffset.value > 0f && swipeChangeTypeEnabled) {
        // The test is strictly greater than. With a threshold of 200, a pull of 200 or less snaps
        // back, and 201 triggers the change.
        if (totalDragOffset.value > swipeChangeTypeThreshold) {
            // 触发页面切换
            isSettling.value = true
            swipeEndTypeDown()
        } else {
            // 滑动不够，回弹到初始位置
            animateSnapBack(totalDragOffset, isSettling)
        }
    }
    // 场景2：向下滑动
    else if (isLocked.value == false && (pageIndex.value > 50 || (dragOffset > 0f && absoluteOffset > 30f)) && pageCurrentId.value > 0) {
        // This branch runs when nothing is locked, the page is not the first, and either pageIndex
        // is past 50 or the drag went downward by more than 30. For example, a dragOffset of 40
        // gives an absolute offset of 40, which passes.
        isLocked.value = false
        direction.value = 0
        // 如果有阻尼偏移，先将其重置为0
        if (totalDragOffset.value > 0f) {
            animateSnapBack(totalDragOffset, isSettling)
        }
        // Passing -1 asks animateLoadMore to move toward the previous page.
        animateLoadMore(
            animationSteps,
            onSwipeUp,
            5,
            pagerSize,
            onSwipeDown,
            showInstructions,
            pageIndex,
            pageCurrentId,
            totalDragOffset,
            isSettling,
            direction,
            isLocked,
            -1
        )
    }
    // 场景3：向上滑动
    else if (isLocked.value == false && (pageIndex.value < -50 || (dragOffset < 0f && absoluteOffset > 30f)) && pageCurrentId.value < pagerSize - 1) {
        // This mirrors the branch above, for an upward drag that is not on the last page
        // (pagerSize - 1).
        isLocked.value = false
        direction.value = 0
        // 如果有阻尼偏移，先将其重置为0
        if (totalDragOffset.value > 0f) {
            animateSnapBack(totalDragOffset, isSettling)
        }
        // Passing 1 asks animateLoadMore to move toward the next page.
        animateLoadMore(
            animationSteps,
            onSwipeUp,
            5,
            pagerSize,
            onSwipeDown,
            showInstructions,
            pageIndex,
            pageCurrentId,
            totalDragOffset,
            isSettling,
            direction,
            isLocked,
            1
        )
    }
    // 场景4：其他情况，重新回弹到初始位置
    else if (abs(pageIndex.value) > 0f) {
        isLocked.value = false
        direction.value = 0
        // The return is split into 10 equal steps, each followed by a 16 ms delay. A start of 80
        // gives a step of 8, so 80 falls to 0 over about 160 ms.
        val steps = 10
        val startPage = pageIndex.value
        val stepPage = startPage / steps
        repeat(steps) {
            pageIndex.value = pageIndex.value - stepPage
            delay(16)
        }
        // Float division can leave a small remainder after the 10 steps, so the value is forced to
        // exactly 0.
        pageIndex.value = 0f
    } else {
        // This is reached only when pageIndex is already 0 and no other branch matched.
        println("无需处理")
    }
}
