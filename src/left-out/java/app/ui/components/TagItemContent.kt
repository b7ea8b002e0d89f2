/*
 * Shows an editable list of tag strings held in shared state, with fixed colors and callbacks that
 * replace the list.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class TagItemContent(private val tags: MutableState<List<String>>) {
    @Composable
    fun LazyItemScope.TagItem() {
        customTagSection(
            tags = tags.value,
            onAddTag = remember { { tag: String -> tags.value = tags.value + tag } },
            onRemoveTag = remember(30) { { tag: String -> tags.value = tags.value - tag } },
            Color(0xFFAB64FF),
            Color.White,
            Color(0xFFAB64FF),
            Color(0xFF212033),
            Color(0xFF757B89)
        )
    }
}
