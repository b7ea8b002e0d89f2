/*
 * Calls onShow only when the visibility state is true, nothing is loading or refreshing, and
 * isShown holds.
 */
package app.ui.components

import androidx.compose.runtime.State

class SheetVisibilityEffect(
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val isShown: Boolean,
    private val onShow: () -> Unit,
    private val visibility: State<Boolean>,
    // Every variant runs the same check.
    private val variant: Int
) {
    operator fun invoke() {
        // visibility is read on each call, while the other flags are fixed when this is built.
        if (visibility.value && !isLoading && !isRefreshing && isShown) {
            onShow()
        }
    }
}
