/*
 * Shows a 24 dp spinner centred in a full-width row with 16 dp padding. SearchResultsContent adds
 * it below a non-empty result list when hasError is true.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val LoadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is given, so the indicator spins until the row leaves the list.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color(0xFF6C5CE7),
        )
    }
}
