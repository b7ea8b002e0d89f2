/*
 * Renders one row of a lazy list by index, choosing the item type and card from mode. It draws a
 * spaced divider after every row except the last. The items list and uiState are untyped, so each
 * branch casts them, and callers must pass a list and state that match the mode. Tap callbacks
 * come from UnitAction constants held with remember.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class IndexedItemContent(
    val items: List<*>,
    val uiState: State<*>,
    val mode: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Mode 0 renders attention rows, any other mode received-like rows.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val typedItems = items as List<AttentionItem>

                @Suppress("UNCHECKED_CAST")
                val typedUiState = uiState as State<AttentionUiState>

                // index must lie within items; an index past the end throws
                // IndexOutOfBoundsException.
                val item = typedItems[index]
                AttentionItemCard(item, remember { UnitAction.NO_OP_FIRST as () -> Unit })
                // Divider between rows, not after the last one.
                if (index != typedUiState.value.attention.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFF2A2938)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val typedItems = items as List<ReceivedLikeItem>

                @Suppress("UNCHECKED_CAST")
                val typedUiState = uiState as State<ReceivedLikeUiState>

                val item = typedItems[index]
                ReceivedLikeItemCard(item, remember { UnitAction.NO_OP_SECOND as () -> Unit })
                // The same last-row rule applies to received-like rows, measured against the
                // receivedLike size in uiState.
                if (index != typedUiState.value.receivedLike.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFF2A2938)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
