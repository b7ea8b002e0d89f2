/*
 * Builds an animated panel of text items taken from the view model, plus the cards and button
 * shown in it. recommend slides, expands and fades the panel in or out according to visible. It
 * hands the view model, a coroutine scope, the scroll state and a derived read of
 * replyInspirationList to RecommendContent. RecommendItem draws one item as a rounded card that
 * reports its text when tapped, and shows a shimmer placeholder while the text is empty.
 * GenerateAnotherBatch wraps count-labelled content in a clickable surface guarded by a remembered
 * flag.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.launch

@Composable
fun RecommendItem(text: String, onItemClick: (String) -> Unit) {
    // The click passes back the item's own text, so tapping an empty placeholder card reports an
    // empty string.
    Surface(
        onClick = { onItemClick(text) },
        modifier = Modifier.clip(RoundedCornerShape(12.dp)),
        color = Color.Transparent
    ) {
        // An empty text pins the height to exactly 42 dp, giving the placeholder a fixed size.
        // With text, the maximum is unspecified, so the card grows with wrapped text from a 42 dp
        // minimum. Border, background and clip all use the same 12 dp corners, so the layers line
        // up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 42.dp, max = if (text.isEmpty()) 42.dp else Dp.Unspecified)
                .border(1.dp, Color(0xFFD36AF1).copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                .background(Color(0xFF423448).copy(alpha = 0.9f), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
        ) {
            if (text.isEmpty()) {
                // placeholder shown while the item has no text yet
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .composed(factory = HomeComposeLambda.shimmer)
                        .padding(horizontal = 15.dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0x00FFFFFF),
                                    Color(0xFFFFFFFF).copy(alpha = 0.1f),
                                    Color(0xFFFFFFFF).copy(alpha = 0.22f),
                                    Color(0xFFFFFFFF).copy(alpha = 0.1f),
                                    Color(0x00FFFFFF)
                                )
                            ),
                            shape = RoundedCornerShape(12.dp),
                            alpha = 0.61f
                        )
                )
            } else {
                Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                    Text(text = text, color = Color(0xFFCDCDCD), fontSize = 14.sp)
                }
            }
        }
    }
}

@Composable
fun GenerateAnotherBatch(count: Int, onClick: () -> Unit) {
    // The flag is remembered per call site and starts true, and it survives recomposition.
    var state by remember { mutableStateOf(true) }
    // A click is forwarded only while the flag is true; enabled mirrors the same flag, so the
    // surface also stops taking input when it is false.
    Surface(
        onClick = { if (state) onClick() },
        enabled = state,
        color = Color.Transparent
    ) {
        GenerateAnotherBatchContent(count)
    }
}

@Composable
fun recommend(
    viewModel: HomeViewModel,
    visible: Boolean,
    scrollState: ScrollState,
    onItemClick: (String) -> Unit
) {
    // Remembered without keys, so the derived state keeps reading the viewModel captured at first
    // composition even if a different one is passed later. Readers recompose only when the list
    // value itself changes.
    val state = remember { derivedStateOf { viewModel.uiState.replyInspirationList } }
    val density = LocalDensity.current
    // Coroutines launched in this scope are cancelled when recommend leaves the composition.
    val scope = rememberCoroutineScope()
    // The offset lambda ignores the full height it receives and always starts the slide 20 dp
    // above the resting position, converted with the current density. For example, at density 2.0
    // it returns -40 px. Keying on density rebuilds it when density changes.
    val slideOffset = remember(density) { { _: Int -> with(density) { -20.dp.roundToPx() } } }
    // Entry combines the short slide, growth from the top edge and a fade from half opacity. Exit
    // uses the library defaults for slide, shrink and fade.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = slideOffset) + expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.5f),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        RecommendContent(viewModel, scope, scrollState, state, onItemClick)
    }
}
