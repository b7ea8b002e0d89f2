/*
 * Adds a trailing list item as tall as the padding's bottom inset, so the last row can scroll
 * clear of it.
 */
package app.comment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.BottomSpacerItem(contentPadding: PaddingValues) {
    Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding()))
}
