/*
 * Lazy list item that inserts an empty spacer exactly as tall as the bottom of the given padding,
 * leaving room below the items before it.
 */
package app.comment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class BottomSpacerItem3(private val padding: PaddingValues) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(padding.calculateBottomPadding()))
    }
}
