/*
 * Adds a lazy-list item whose height equals the bottom content padding, so the last real row can
 * scroll above that inset.
 */
package app.comment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ReceivedLikeBottomSpacer(private val contentPadding: PaddingValues) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // Bottom padding does not depend on layout direction, so no LayoutDirection argument is
    // needed.
    Spacer(Modifier.height(contentPadding.calculateBottomPadding()))
  }
}
