package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import com.dalmeren.phantombox.screens.search.SearchItem as SearchItem2
import app.homedetail.Plot
import app.homedetail.Story
import kotlin.math.abs

/**
 * 按 kind 分派的双参数回调：
 * - kind 0/1/2/3/5/6: 拖拽时纵向位移超过 5 像素则消费事件
 * - kind 4/7/8: 列表项的 key（取条目的 id）
 * - 其余 kind: 委托给 Compose 的状态保存函数
 */
class DragConsumerOrSaver(
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Each kind fixes the expected argument types. Passing other types throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Only vertical movement counts. For example, y = 6 or y = -6 consumes the change, y = 5
        // or y = -3 does not, and x is never checked.
        0, 1, 2, 3, 5, 6 -> {
            val p1PointerInputChange = p1 as PointerInputChange
            val offset = p2 as Offset
            if (abs(offset.y) > 5f) {
                p1PointerInputChange.consume()
            }
            Unit
        }
        // The key depends only on the item, not on its index.
        4 -> {
            val p1Int = p1 as Int
            val searchItem = p2 as SearchItem2
            searchItem.id
        }
        // Stories are keyed by storyId, so the key follows the item when the list order changes.
        7 -> {
            val p1Int = p1 as Int
            val story = p2 as Story
            story.id
        }
        // Plots are keyed by plotId in the same way.
        8 -> {
            val p1Int = p1 as Int
            val plot = p2 as Plot
            plot.id
        }
        // Kinds 9 to 28 and else pass the SaverScope and the value straight to a library save function
        // (LazyList/LazyGrid/LazyStaggeredGrid state savers, SelectionRegistrarImpl, ui-text SaversKt:
        // internals of the libraries, which run their own); the copied bodies stay below, unbuilt.
        else -> throw UnsupportedOperationException("DragConsumerOrSaver kinds 9-28: Compose saver internals")
    }
    /*
        9 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as LazyListState
            LazyListState.c(p1SaverScope, c)
        }
        10 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as LazyListState
            LazyListState.Companion.c(p1SaverScope, c)
        }
        11 -> {
            val p1SaverScope = p1 as SaverScope
            val lazyListState = p2 as LazyListState
            LazyListState.Companion.a(p1SaverScope, lazyListState)
        }
        // Here the first argument is a span scope, not a SaverScope, and the second is the item
        // index.
        12 -> {
            val c = p1 as LazyGridItemSpanScope
            val p2Int = p2 as Int
            LazyGridIntervalContent.e(c, p2Int)
        }
        13 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as LazyGridState
            LazyGridState.b(p1SaverScope, c)
        }
        14 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as LazyGridState
            LazyGridState.Companion.b(p1SaverScope, c)
        }
        15 -> {
            val p1SaverScope = p1 as SaverScope
            val lazyGridState = p2 as LazyGridState
            LazyGridState.Companion.a(p1SaverScope, lazyGridState)
        }
        16 -> {
            val p1SaverScope = p1 as SaverScope
            val lazyStaggeredGridState = p2 as LazyStaggeredGridState
            LazyStaggeredGridState.a(p1SaverScope, lazyStaggeredGridState)
        }
        17 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as SelectionRegistrarImpl
            SelectionRegistrarImpl.a(p1SaverScope, c)
        }
        18 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as AnnotatedString
            SaversKt.l(p1SaverScope, c)
        }
        19 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as TextDecoration
            SaversKt.p(p1SaverScope, c)
        }
        20 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as TextGeometricTransform
            SaversKt.Q(p1SaverScope, c)
        }
        21 -> {
            val p1SaverScope = p1 as SaverScope
            val textIndent = p2 as TextIndent
            SaversKt.J(p1SaverScope, textIndent)
        }
        22 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as FontWeight
            SaversKt.g(p1SaverScope, c)
        }
        23 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as LinkAnnotation.Url
            SaversKt.A(p1SaverScope, c)
        }
        24 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as BaselineShift
            // The list may hold nulls. It is passed through unchanged.
            SaversKt.B(p1SaverScope, c)
        }
        25 -> {
            val p1SaverScope = p1 as SaverScope
            val nullableStrings = p2 as List<*>
            SaversKt.c(p1SaverScope, nullableStrings)
        }
        26 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as TextRange
            SaversKt.E(p1SaverScope, c)
        }
        27 -> {
            val p1SaverScope = p1 as SaverScope
            val c = p2 as Shadow
            SaversKt.k(p1SaverScope, c)
        }
        28 -> {
            val p1SaverScope = p1 as SaverScope
            val textUnit = p2 as TextUnit
            SaversKt.b(p1SaverScope, textUnit)
        }
        else -> {
            val p1SaverScope = p1 as SaverScope
            val offset = p2 as Offset
            SaversKt.j(p1SaverScope, offset)
        }
    */
}
