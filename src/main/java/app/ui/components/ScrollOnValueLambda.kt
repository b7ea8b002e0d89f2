/*
 * Reads the selected index from a UI state and, if an item is selected, launches a coroutine that
 * centres that item through ScrollToItemLambda. The variant picks both the state type and the
 * layout: 0 uses the membership package index with layout 0, and any other value uses the style
 * index with layout 1.
 */
package app.ui.components

import app.welratro.ui.WelraTroUiState
import app.membership.MembershipRechargeUiState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollOnValueLambda(
    private val variant: Int,
    private val uiState: Any,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val viewportSize: Float,
    private val listState: LazyListState
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // The variant decides the cast. 0 expects MembershipRechargeUiState and anything
                // else expects WelraTroUiState.
                val targetIndex = (uiState as MembershipRechargeUiState).selectedPackageIndex
                // A null index means nothing is selected, so no scroll starts.
                if (targetIndex != null) {
                    // launch returns at once, so invoke ends before the animation does; the scroll
                    // runs in coroutineScope and is cancelled with it.
                    coroutineScope.launch {
                        ScrollToItemLambda(0, density, viewportSize, listState, targetIndex)()
                    }
                }
            }

            else -> {
                val targetIndex = (uiState as WelraTroUiState).selectedStyleIndex
                if (targetIndex != null) {
                    coroutineScope.launch {
                        ScrollToItemLambda(1, density, viewportSize, listState, targetIndex)()
                    }
                }
            }
        }
    }
}
