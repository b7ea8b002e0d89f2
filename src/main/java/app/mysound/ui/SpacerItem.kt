/*
 * A lazy list item holding only a 6 dp vertical gap, the same height as the gap after the
 * empty-state placeholder.
 */
package app.mysound.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(6.dp))
}
