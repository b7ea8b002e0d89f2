/*
 * Builds a lazy-list item that pads the end of the list, sized from the given content padding.
 */
package app.searchrole

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Uses the bottom padding when it is above 0.dp, and a fixed 20.dp otherwise; for example, 0.dp
 * gives 20.dp.
 */
internal fun LazyBottomSpacer(contentPadding: PaddingValues): @Composable LazyItemScope.() -> Unit = {
    val bottom = contentPadding.calculateBottomPadding()
    Spacer(Modifier.height(if (bottom > 0.dp) bottom else 20.dp))
}
