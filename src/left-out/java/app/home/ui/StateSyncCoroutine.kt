/*
 * Holds the values and MutableState holders that animateLoadMore takes, so that a single suspend
 * call can pass them all at once.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

/**
 * Coroutine body that forwards its captured values to [animateLoadMore].
 */
class StateSyncCoroutine(
    private val extent: Int,
    private val itemCount: Int,
    private val content: (Any?, Any?) -> Any?,
    private val startIndex: Int,
    private val onScroll: () -> Unit,
    private val selectedIndex: MutableState<Int?>,
    private val autoScrollingEnabled: MutableState<Boolean?>,
    private val justCopiedIndex: MutableState<Int?>,
    private val justCopiedContent: MutableState<String?>,
    private val coroutineScopeState: MutableState<Any?>,
    private val scrollStateHolder: MutableState<Any?>,
    private val extraState: MutableState<Any?>
) {
    suspend operator fun invoke() {
        // The arguments are not in constructor order: the fixed value 5 goes in third place and
        // extent goes last, so any change to animateLoadMore's parameters has to be matched here
        // slot by slot.
        animateLoadMore(
            itemCount,
            content,
            5,
            startIndex,
            onScroll,
            selectedIndex,
            autoScrollingEnabled,
            justCopiedIndex,
            justCopiedContent,
            coroutineScopeState,
            scrollStateHolder,
            extraState,
            extent
        )
    }
}
