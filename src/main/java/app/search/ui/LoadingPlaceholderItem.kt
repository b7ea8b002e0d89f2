/*
 * Shows a full-width row of fixed 200 dp height with a 32 dp spinner centred in it.
 * SearchResultsContent shows it only when the result list is empty and loading is true.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val LoadingPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is given, so the indicator spins until the row is removed.
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = Color(0xFF6C5CE7),
        )
    }
}
