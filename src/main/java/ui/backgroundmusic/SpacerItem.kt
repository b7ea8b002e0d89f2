/*
 * Provides a 6dp vertical gap between list items, the same height EmptyStateItem adds after its
 * card.
 */
package ui.backgroundmusic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 分隔项组件
 */
object SpacerItem {
    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.height(6.dp))
    }
}
