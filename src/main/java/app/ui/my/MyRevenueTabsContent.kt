package app.ui.my

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Emits one full-width Tab for each entry of the revenue list's tabs, selected when its position
 * equals selectedRevenueTab(); a tap picks it.
 */
object MyRevenueTabsContent {

    @Composable
    operator fun invoke() {
        tabs.forEachIndexed { i, tab ->
            val modifierFillMaxWidth = Modifier.fillMaxWidth()
            val selected = selectedRevenueTab() == i
            // The remembered click is rebuilt only when the index at its position changes.
            val onClick = remember(i) { { revenueTabIndex = i } }
            // The label is the first commit's badged label (RevenueBadgeLambda, trace key -1856914063): a dot unless the index is 2.
            Tab(selected, onClick, modifierFillMaxWidth, text = { RevenueBadgeLambda(i, tab)(currentComposer, 0) })
        }
    }
}
