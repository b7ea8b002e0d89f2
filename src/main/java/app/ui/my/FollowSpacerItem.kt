/*
 * Adds a lazy-list item whose height equals the bottom of the given content padding. This lets the
 * last real item scroll clear of the space that padding reserves.
 */
package app.ui.my

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FollowSpacerItem(val contentPadding: PaddingValues) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(
            Modifier.height(
                contentPadding.calculateBottomPadding()
            )
        )
    }
}
