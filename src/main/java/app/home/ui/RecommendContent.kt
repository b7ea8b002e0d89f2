/*
 * Shows the current batch of strings as clickable items, followed by the chip that offers another
 * batch along with a remaining count. Reading batchesState.value during composition makes a change
 * to that state recompose the list. The count is read from the view model's UI state.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun AnimatedVisibilityScope.RecommendContent(viewModel: HomeViewModel, scope: CoroutineScope, scrollState: ScrollState, batchesState: State<List<String>>, onItemClick: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(0.8f).padding(top = 13.dp), verticalArrangement = Arrangement.spacedBy(9.dp), horizontalAlignment = Alignment.Start) {
        // Every string becomes its own item, and all items share the same onItemClick. An empty
        // list leaves only the chip visible.
        batchesState.value.forEach { RecommendItem(text = it, onItemClick = onItemClick) }
        val remainingCount = viewModel.getUiState().inspireCount
        // remember keyed on viewModel, scope and scrollState keeps one callback object across
        // recompositions. It builds a new one only when one of those keys changes. The fixed 1 is
        // passed through to HomeActionFunction.
        val generateAnotherBatchCallback = remember(viewModel, scope, scrollState) { HomeActionFunction(viewModel, scope, scrollState, 1) }
        GenerateAnotherBatch(count = remainingCount, onClick = generateAnotherBatchCallback)
    }
}
